/*
 * Drives a native BLE scanner and service from Java: the static block loads the native library,
 * each run method starts its native routine on a new thread, and each stop method calls its native
 * counterpart on the caller's thread. main starts the service, waits thirty seconds, then stops
 * it.
 */
import java.util.HashMap;

public class WinBleNativeApi {
        HashMap<String,String> map = new HashMap<>();
    private native void sayHello(String my_name);

    private native void runBleSanner_native();

    private native void runBleService_native();

    private native void stopBleSanner_native();

    private native void stopBleService_native();

    /**
     * Each run starts a new Thread on this one's task.
     */
    Thread bleScanner = new Thread(new Runnable() {
        @Override
        public void run() {
            WinBleNativeApi.this.runBleSanner_native();
        }
    });

    Thread bleService = new Thread(new Runnable() {
        @Override
        public void run() {
            WinBleNativeApi.this.runBleService_native();
        }
    });

    public void runBleScanner() {
        // The wrapped Thread only acts as a Runnable here, since its run() forwards to
        // runBleSanner_native.
        new Thread(bleScanner).start();
    }

    public void stopBleScanner() {
        stopBleSanner_native();
    }
    
    public void runBleService() {
        new Thread(bleService).start();
    }
    public void stopBleService() {
        stopBleService_native();
    }

    public void addData(String k,String v){
        map.put(k,v);
    }

    static {
        // This runs once at class initialization, before any native method can be called.
        System.loadLibrary("libWinBleNativeApi");
      }
 
    public static void main(String[] args) {
        WinBleNativeApi app = new WinBleNativeApi(); 
        app.sayHello("Sam");
        app.runBleService();
        System.err.println("Start sleep");
        try {
            Thread.sleep(30000);
        } catch(InterruptedException e){}
        System.err.println("stopBleService");
        app.stopBleService();
    }
}
