/*
 * Thread subclass that keeps a list of testers in tss.
 */
import java.util.ArrayList;

public class WrtAva extends Thread{

	ArrayList tss;												//testers

	public WrtAva(){
	};
	
	public void wrt()throws Exception{
	}
	
	public void run(){
	};
}
