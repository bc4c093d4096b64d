/*
 * Stand-in for the web service under test, which can't be had here: serves CalcService
 * (echo, add) with Axis 1.4's own SimpleAxisServer on a loopback port, at
 * http://127.0.0.1:<port>/axis/services/CalcService
 *
 * usage: StubServer <port>
 */
package wsstub;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class StubServer {

	// starts the server on the loopback port, port 0 for a free one
	public static SimpleAxisServer start(int port) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(StubServer.class.getResourceAsStream("deploy.wsdd")));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		return server;
	}

	public static void main(String[] args) throws Exception {
		SimpleAxisServer server = start(Integer.parseInt(args[0]));
		System.out.println("CalcService at http://127.0.0.1:" + server.getServerSocket().getLocalPort()
				+ "/axis/services/CalcService");
		Thread.currentThread().join();
	}
}
