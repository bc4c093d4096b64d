/*
 * Stand-in for the web service under test, which can't be had here: a small service
 * deployed on Axis 1.4's own SimpleAxisServer by StubServer.
 */
package wsstub;

public class CalcService {

	public String echo(String a) {
		return a;
	}

	// the sum of the two numbers, as text
	public String add(String a, String b) {
		return new java.math.BigDecimal(a.trim()).add(new java.math.BigDecimal(b.trim())).toString();
	}
}
