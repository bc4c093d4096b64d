/*
 * Keeps WSInfo entries in insertion order; duplicates are kept and counted.
 */
package Toolkit;

import java.util.Vector;

public class WsList {
	protected Vector thWs = new Vector();
	
	protected void inrtWS(WSInfo ws){
		thWs.add(ws);
	}
	
	protected void rmvES(){
		
	}
	
	protected int getths(){
		return thWs.size();
	}
}
