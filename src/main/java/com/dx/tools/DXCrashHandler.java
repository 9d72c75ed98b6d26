/*
 * Installs itself as the process-wide default handler for uncaught exceptions, writes a flattened
 * stack trace to two log files, then finishes the stored activity and kills the process.
 */
package com.dx.tools;

import android.app.Activity;

import com.lanvirix.rayjoys.AppHelper;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DXCrashHandler implements Thread.UncaughtExceptionHandler {  
      
    //当前Activity  
    private Activity activity = null;  
      
    private static DXCrashHandler instance = null;  
      
    public static DXCrashHandler getInstance(){  
        if(instance == null){  
            instance = new DXCrashHandler();  
        }  
          
        return instance;  
    }  
      
    /**
     * Replaces whatever default handler was installed before without keeping it, so after this
     * call no earlier handler sees uncaught exceptions.
     */
    public void init(Activity activity){  
        this.activity = activity;  
        //设置该CrashHandler为程序的默认处理器   
        Thread.setDefaultUncaughtExceptionHandler(this);  
    }  
      
    @Override  
    public void uncaughtException(Thread thread, Throwable throwable) {  
      String error="Caused by: " + throwable.getCause()+"\n";  
      // Frames come from the cause when there is one, otherwise from the exception itself; the
      // header still prints "Caused by: null" in that case.
      Throwable traced = throwable.getCause() != null ? throwable.getCause() : throwable;
      StackTraceElement[] eTrace=traced.getStackTrace();  
      for (int i=0;i<eTrace.length;i++) {  
        // Each frame becomes one line, e.g. "file:Foo.java class:a.Foo method:run line:42".
        error=error+"file:"+eTrace[i].getFileName()  
                                        +" class:"+eTrace[i].getClassName()  
                                        +" method:"+eTrace[i].getMethodName()  
                                        +" line:"+eTrace[i].getLineNumber()+"\n";  
      }  
      writeLog(error);  
      throwable.printStackTrace();  
      if(activity != null) {  
        activity.finish();  
      }  
      // Killing the process ends the app here; the exception is never passed on to another
      // handler.
      android.os.Process.killProcess(android.os.Process.myPid());  
    }  

    public void writeLog(final String msg) {  
        FileWriter writer;
        String fileName = AppHelper.getSkCardPath("log") + "/log.txt";
        String fileNameBack = AppHelper.getSkCardPath("log") + "/log_.txt";
        try {   
        	// Both files are opened in append mode; an IOException on the first stops the method
        	// before the second is written.
        	writer = new FileWriter(fileName,true);  

        	Date dNow = new Date( );  
        	SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");  
        	String time = ft.format(dNow);
        	writer.write("\n\t"+time);  
        	writer.write(" java_error ");  
        	writer.write(msg);  
        	writer.close();
        	
        	writer = new FileWriter(fileNameBack,true);  
        	writer.write("\n\t"+time);  
        	writer.write(" java_error ");  
        	writer.write(msg);  
        	writer.close();
        } catch (IOException e) {        	
        	e.printStackTrace();
        }  
    }  
}
