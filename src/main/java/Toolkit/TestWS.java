/*
 * Calls one web service operation through Apache Axis in a loop on its own thread, once per test
 * interval, until an exception ends the loop. Each call's response time, running average and pass
 * rate go into testData, which Overview reads for its table, and into a log file named after the
 * service. Failed calls also go, with their error text, into a second results file. The aval array
 * records the recent calls as 1 or 0, and avaliability turns it into a percentage.
 */
package Toolkit;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.Date;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

//repeatedly tests one web service in its own thread and logs the results


public class TestWS extends Thread
{
   WSInfo ws=new WSInfo();
   TestPolicy tp=new TestPolicy();
   /**
    * Slots hold the start time, average response time, latest response time and pass rate, all as
    * strings. Slots 1 to 3 stay null until the first call finishes.
    */
   Object[] testData=new Object[4];
   /**
    * The last tp.availability call outcomes, sized from the policy given to the constructor.
    */
   int[] aval;

   public TestWS(WSInfo ws, TestPolicy tp)
   {
      this.ws=ws;
      this.tp=tp;
      // Every slot starts at 1, so availability reads 100 before any call fails.
      aval=new int[tp.availability];
      for(int i=0;i<tp.availability;i++)
      {
        aval[i]=1;
      }
   }

   public void impTest(WSInfo ws,TestPolicy tp)throws Exception,SocketTimeoutException
  {
    // FileWriter without append truncates both files, so each start of a test discards the earlier
    // logs for that service name.
    File outputFile=new File(ws.getWsName()+".txt");
    FileWriter log=new FileWriter(outputFile);
    PrintWriter wrtLog=new PrintWriter(log);

    File oFile=new File(ws.getWsName()+"_Results.txt");
    FileWriter olog=new FileWriter(oFile);
    PrintWriter wLog=new PrintWriter(olog);
    try{

    //writeToLOG
    try{
      wrtLog.println("No. & date/time & wsdlURL&nmspace&srvname&fncname&query&resTime&AveTime&pass&pass Rate&Err message");
                 wrtLog.checkError();
                 wrtLog.flush();
     }
       catch(Exception e) {
                 System.out.println(e.toString());
                 }

    //the primary var used in this method
        long resTime=0;
        long AveTime=0;
        boolean passT=false;
        long passRate=0;
        //below variables are from ws
        int timeout=Integer.parseInt(ws.getTimeout());
        //below variables are from tp
        int interval=tp.getInt();
        int avaloop=0;
        int pass=0;
        int count=0;
        Object result=null;

        String wsdlURL=ws.getUrl();
        String fncname=ws.getOptName();

        // Parameters are named by position from this array, so a service can have at most seven;
        // an eighth would index past it.
        String paramNames[]={"a","b","c","d","e","f","g"};
        //set up the call
        Service service= new Service();
        Call call=(Call ) service.createCall();
        call.setTargetEndpointAddress(wsdlURL);
        call.setOperationName(new QName(fncname));
        call.setReturnType(new QName(ws.getRetType()));
        // The timeout from ws is in seconds and Axis takes milliseconds. A timeout text that is
        // not a number has already thrown at parseInt, ending the test before any call, with both
        // files closed by finally.
        call.setTimeout (new Integer(timeout*1000)); // 最大响应等待超时(毫秒)
        int num=ws.getParams().size(); //get the number of parameters
         Object[] objs=new Object[num];
        System.out.println("num: "+num);
        for(int i=0;i<num;i++) {
          QName paramType=new QName ((String)ws.getParamsType().get(i));
          objs[i]=ws.getParams().get(i);
          System.out.println(objs[i].toString());
          call.addParameter (paramNames[i], paramType, ParameterMode.IN);
       }
    System.out.println(ws.getWsName()+" is runing...");
    testData[0]=new Date().toString() ;
while(true) {
    // avaloop wraps at the window size, so aval holds the last tp.availability outcomes, with the
    // oldest overwritten first.
    if(avaloop>=tp.availability) avaloop=0;
      passT=false;
      Date d1=new Date();
      long l1=d1.getTime();
      try {
        result=call.invoke(objs);
        aval[avaloop]=1;

      }
      catch(Exception e) {
        System.out.println("err1 Date:"+d1);
        // The error text becomes the result, so a failed call is compared with the expected result
        // like any other and counts as a failure unless it matches.
        result=e.toString();
        System.out.println(result);
        aval[avaloop]=0;
      }
        Date d2=new Date();
        long l2=d2.getTime();
        count++;
        avaloop++;
        resTime=l2-l1;
       // Integer running mean of all response times. For example, responses of 200, 100 and 100 ms
       // give 200, then 150, then (2*150+100)/3 = 133.
       AveTime=((count-1)*AveTime+resTime)/count;
       // the result's text is compared, so an int result can pass too
       if(String.valueOf(result).equals(ws.getRetResult())) {
          passT=true;
          pass++;
        }
       // Integer percentage rounded down; 2 passes in 3 calls gives 66.
       passRate=pass*100/count;
     try{
         if(passT) {
    wrtLog.println(count+"&"+d1+"&"+wsdlURL+"&"+fncname+"&"+"&"+resTime+"&"+AveTime+"&"+passT+"&"+passRate);
                wrtLog.checkError();
                        wrtLog.flush();
         }
     else {
        // Failed results are cut to 50 characters in the log line and to 100 in the results file.
        int i=String.valueOf(result).length();
        if(i>50)
          wrtLog.println(count+"&"+d1+"&"+wsdlURL+"&"+fncname+"&"+"&"+resTime+"&"+AveTime+"&"+passT+"&"+passRate+"&"+result.toString().substring(0,50));
        else
          wrtLog.println(count+"&"+d1+"&"+wsdlURL+"&"+fncname+"&"+"&"+resTime+"&"+AveTime+"&"+passT+"&"+passRate+"&"+result);
                wrtLog.checkError();
                wrtLog.flush();
        wLog.println(count+"&"+d1);
         if(i>100)
             wLog.println(result.toString().substring(0,100));
            else
           wLog.println(result);
         wLog.println("\n\n");
          wLog.checkError();
          wLog.flush();
          }
     update(resTime,AveTime,passRate);
    }
          catch(Exception e) {
                           System.out.println("err2 Date:"+d1);
                           System.out.println(e.toString());

                  }
         System.out.println("resTm:"+resTime);
          System.out.println("Date:"+d1);
       // Measured from the call's start, so call time counts toward the interval. A 3-second call
       // with a 30-second interval sleeps 27 seconds, and a call longer than the interval starts
       // the next one at once.
       long temp=new Date().getTime();
       temp=temp-l1;
       if(temp<interval*1000) Thread.sleep(interval*1000-temp);

   }
    }finally{
    // the test ends only by an exception, such as the interrupt of Stop
    wrtLog.close();
    wLog.close();
    }
    }
    public void update(long resTime, long aveTime,long passRate) {
      testData[1]=String.valueOf(aveTime);
      testData[2]=String.valueOf(resTime);
      testData[3]=String.valueOf(passRate);
   }
   /**
    * Sums the window and scales it to a percentage with integer division; with 20 slots and 3
    * failures it returns 17*100/20 = 85.
    */
   public int avaliability() {
      int tmp=0;
     for(int i=0;i<tp.availability;i++) tmp=aval[i]+tmp;
      System.out.println("ws.availability = "+100*tmp/tp.availability);
      return 100*tmp/tp.availability;
    }

   /**
    * Any exception that ends impTest is printed, and the thread then finishes without restarting.
    */
   public void run()
   {
    try {
	impTest(ws,tp);
    }
    catch(Exception e) {
	System.out.println(e.toString());
    }

   }
}
