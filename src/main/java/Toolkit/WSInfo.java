package Toolkit;

import java.io.Serializable;
import java.util.Vector;

public class WSInfo implements Serializable {

	private String wsName;  //  Web Service Name
	private String url; //  Endpoint(Port) of the Web Service
	private String optName;  //  Operation Name
	private String timeout;  //  Timeout of WS operation
	private String retType;  //  Return Type
	private String retResult;  //  Expected Result
	private Vector params = new Vector();  //  Parameters
	private Vector paramsType = new Vector(); // Parameters Type


	/**
	 *  no arg constuctor
	 */
	public WSInfo() {
		wsName = "";
		setInfo();
	}  // end of WSInfo()



	public WSInfo(String wsName) {
		this.wsName = wsName;
		setInfo();
	}  // end of WSInfo(String wsName)



	/**
	 * resets the information in a WSInfo object
	 */
	public void setInfo() {
		url = "";
		optName = "";
		timeout = "";
		retType = "";
		retResult = "";
		// getParams and getParamsType return null after this reset.
		params = null;
		paramsType = null;
	}  // end of setInfo()




	public void setInfo(String url, String optName,
							String timeout, String retType, String retResult,
							Vector paramsType, Vector params) {
		this.url = url;
		this.optName = optName;
		this.timeout = timeout;
		this.retType = retType;
		this.retResult = retResult;
		// Copies the vectors, so later changes to the caller's vectors do not show here. The copy
		// is shallow, so elements are shared. Null vectors throw NullPointerException.
		this.paramsType = (Vector)paramsType.clone();
		this.params = (Vector)params.clone();

	}  // end of setInfo(...)




	public String getWsName() {
		return wsName;
	}  //  end of getWsName()



	public String getUrl() {
		return url;
	}  //  end of getUrl()



	public String getOptName() {
		return optName;
	}  //  end of getOptName()



	public String getRetType() {
		return retType;
	}  //  end of getRetType()

	public String getRetResult() {
		return retResult;
	}  //  end of getRetResult()


	public Vector getParams() {
		return params;
	}   //  end of getParams()



	public Vector getParamsType() {
		return paramsType;
	}
	public String getTimeout() {
		return timeout;
	}
}  // end of Class WSInfo
