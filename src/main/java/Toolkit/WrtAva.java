/*
 * Runs as a thread that rewrites avaliablity.txt once a minute, with one name:availability line
 * for each TestWS registered through logws, in registration order.
 */
package Toolkit;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;

public class WrtAva extends Thread {

	ArrayList tss = new ArrayList();

	public void logws(TestWS ts) {
		tss.add(ts);
	}

	public void wrt() throws Exception {

		// A FileWriter opened without append truncates the file, so each pass replaces the earlier
		// contents.
		File outputFile = new File("avaliablity.txt");
		FileWriter log = new FileWriter(outputFile);
		PrintWriter wrtLog = new PrintWriter(log);
		try {
			for (int i = 0; i < tss.size(); i++) {
				TestWS ts = (TestWS) tss.get(i);
				int logava = ts.avaliability();
				System.out.println("got availability = " + logava);
				wrtLog.println(ts.ws.getWsName() + ":" + logava);
				wrtLog.checkError();
				wrtLog.flush();
			}

		} catch (Exception e) {
			// An exception ends the pass early, but the finally block still closes the file.
			System.out.println(e.toString());
		} finally {
			wrtLog.close();
		}
	}

	public void run() {
		System.out.println("wra runs");
		while(true) {
			long l1 = new Date().getTime();

			try{
				this.wrt();
			}
			catch(Exception e){
				System.out.println(e.toString());
			}

			// rewrite the file once a minute
			long temp = new Date().getTime() -l1;
			try {
				// Sleeps for the rest of the minute: a pass of 2500 ms gives 57500 ms, and a pass
				// longer than a minute starts the next at once.
				if(temp < 1000*60)Thread.sleep(1000*60 - temp);
			}
			catch(Exception e) {
				System.out.println("wra.run:  " + e.toString());

			}


		}


	}


}
