/*
 * Drives Run, Over view and Stop against StubServer's CalcService on a free loopback port. enter
 * fills and stores one service and clears the form. run sets the interval and availability on the
 * Test Policy panel and starts the calls. log polls the log files, which are written in the
 * working directory.
 */
package Toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wsstub.StubServer;

/**
 * Run, Over view and Stop against the stand-in service on loopback; the logs are written in the
 * tests' working directory and removed after.
 */
public class RunJobTest extends Gui {
	SimpleAxisServer server;
	String endpoint;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port, and the port is then read back into the endpoint, so runs
		// never depend on a fixed port.
		server = StubServer.start(0);
		endpoint = "http://127.0.0.1:" + server.getServerSocket().getLocalPort() + "/axis/services/CalcService";
	}

	@After
	public void stopRuns() throws Exception {
		// The runs are stopped and their threads joined before the server stops and the logs are
		// deleted, so nothing is still writing when the files go.
		edt(() -> frame.stopBut.doClick());
		for (Object ts : frame.rt.tss)
			((Thread) ts).join(5000);
		server.stop();
		for (String f : new String[] { "calc.txt", "calc_Results.txt", "say.txt", "say_Results.txt", "avaliablity.txt" })
			new File(f).delete();
	}

	void enter(String name, String url, String op, String expected, String... params) throws Exception {
		// View clears the form after Enter has stored the service, ready for the next one.
		fill(frame.UIS, name, url, op, expected, params);
		edt(() -> {
			frame.UIS.enter.doClick();
			frame.UIS.view.doClick();
		});
	}

	void run(String interval, String availability) throws Exception {
		edt(() -> {
			// On the Test Policy panel, text fields 2 and 3 take the interval and the
			// availability. Its Enter stores them before Run starts.
			List<JTextField> f = all(frame.tp, JTextField.class);
			f.get(2).setText(interval);
			f.get(3).setText(availability);
			frame.tp.enter.doClick();
			frame.runBut.doClick();
		});
	}

	List<String> log(String name, int lines) throws Exception {
		File f = new File(name);
		for (int i = 0; i < 200 && (!f.exists() || Files.readAllLines(f.toPath()).size() < lines); i++)
			Thread.sleep(50);
		return Files.readAllLines(f.toPath());
	}

	@Test
	public void runCallsEachServiceShowsThemAndStopEndsThem() throws Exception {
		edt(() -> frame.stopBut.doClick());
		enter("calc", endpoint, "add", "5", "2", "3");
		enter("say", endpoint, "echo", "hi", "hi");
		run("1", "20");
		List<String> calc = log("calc.txt", 3);
		// The second line records call 1 of add, which succeeded.
		assertTrue(calc.get(1), calc.get(1).matches("1&.*&add&&\\d+&\\d+&true&100"));
		// A third line shows the service was called again after the interval.
		assertTrue(calc.get(2).startsWith("2&"));
		assertTrue(log("say.txt", 2).get(1).endsWith("&true&100"));

		edt(() -> frame.stopBut.doClick());
		for (Object ts : frame.rt.tss) {
			((Thread) ts).join(5000);
			// Every thread in rt.tss must have ended within 5 s of Stop.
			assertFalse(((Thread) ts).isAlive());
		}
		List<String> logged = log("calc.txt", 0);
		// Line counts taken 1.5 s apart must match, showing nothing is logged after Stop.
		Thread.sleep(1500);
		assertEquals(logged.size(), log("calc.txt", 0).size());

		// the Over view is refreshed when its tab is selected; average, response and pass rate
		// are those of the last log line
		edt(() -> frame.rightTabPan.setSelectedIndex(1));
		edt(() -> frame.rightTabPan.setSelectedIndex(0));
		// One row per entered service, in the order they were entered.
		assertEquals(2, frame.ov.table.getRowCount());
		assertEquals("calc", frame.ov.table.getValueAt(0, 0));
		assertEquals(endpoint, frame.ov.table.getValueAt(0, 1));
		assertEquals("echo", frame.ov.table.getValueAt(1, 2));
		assertNotNull(frame.ov.table.getValueAt(1, 3));
		String[] last = logged.get(logged.size() - 1).split("&");
		// Split on "&", fields 6, 5 and 8 of the last line map to columns 4, 5 and 6 in that
		// order.
		assertEquals(last[6] + " " + last[5] + " " + last[8], frame.ov.table.getValueAt(0, 4) + " "
				+ frame.ov.table.getValueAt(0, 5) + " " + frame.ov.table.getValueAt(0, 6));
	}

	@Test
	public void failuresAreLoggedAndLowerTheAvailability() throws Exception {
		// Binding port 0 and closing it again yields a port that nothing listens on, so calls to
		// it are refused.
		ServerSocket free = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + free.getLocalPort() + "/axis/services/CalcService";
		free.close();
		enter("calc", closed, "add", "5", "2", "3");
		enter("say", endpoint, "echo", "bye", "hi");
		run("10", "25");
		// The refused call is logged as false with 0, and its exception text goes to
		// calc_Results.txt.
		assertTrue(log("calc.txt", 2).get(1).contains("&false&0&"));
		assertTrue(log("calc_Results.txt", 2).get(1).contains("Connection refused"));
		// echo returns "hi" where "bye" was expected, so the call is logged false with the
		// returned text at the end of the line. The results file then holds the call number and
		// the text.
		assertTrue(log("say.txt", 2).get(1).endsWith("&false&0&hi"));
		assertEquals("1&", log("say_Results.txt", 2).get(0).substring(0, 2));
		assertEquals("hi", log("say_Results.txt", 2).get(1));

		// wrt is called here on the test thread. It writes one name:availability line per service,
		// and calc, whose calls were refused, gets a lower figure than say.
		frame.rt.wa.wrt();
		assertEquals("[calc:96, say:100]", log("avaliablity.txt", 2).toString());
	}
}
