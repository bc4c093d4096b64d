/*
 * Starts one TestWS thread per service in wss.thWs, all sharing the policy tp, and keeps them in
 * tss, which Overview.update reads. When both proxy values are set, doTest first puts them into
 * the JVM-wide http.proxyHost and http.proxyPort properties.
 */
package Toolkit;

import java.util.Date;
import java.util.Vector;

public class RunTest
{
  WsList wss;
  TestPolicy tp;
  Vector tss=new Vector();
  Overview ov;
  WrtAva wa=new WrtAva();

  public RunTest(Overview ov, WsList wss, TestPolicy tp)
  {
    this.ov=ov;
    this.wss=wss;
    this.tp=tp;
  }

  public void doTest(){

         if(tp.htP!=null&&tp.htpP!=null) {
           System.setProperty("http.proxyHost",tp.htP);
           System.setProperty("http.proxyPort",tp.htpP);
          }
     try {
       System.out.println(wss.thWs.size());
        for(int i=0;i<wss.thWs.size();i++){
           WSInfo ws=(WSInfo)wss.thWs.get(i);
           TestWS ts=new TestWS(ws,tp);
           ts.setName(ws.getWsName());
           // Each thread is added to tss before it starts; repeated doTest calls append to the
           // same list.
           tss.add(ts);
           wa.logws(ts);
           ts.start();
                }
        wa.start();
     }
     catch(Exception e) {
       System.out.println("Date:"+new Date());
       System.out.println(e.toString());
     }
   }



        }
