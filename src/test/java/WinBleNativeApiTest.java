/**
 * Advertises a name entry from one instance, then runs two timed scan rounds with a second
 * instance, counting rounds whose map lacks "{name=Sam}"; the process exits with that failure
 * count.
 */
public class WinBleNativeApiTest {
    public static void main(String[] args) throws InterruptedException {
        WinBleNativeApi service = new WinBleNativeApi();
        service.addData("name", "Sam");
        service.runBleService();
        WinBleNativeApi scanner = new WinBleNativeApi();
        int failed = 0;
        for (int scan = 0; scan < 2; scan++) {
            // Clearing first stops a match found in the earlier round from passing this one.
            scanner.map.clear();
            scanner.runBleScanner();
            Thread.sleep(500);
            scanner.stopBleScanner();
            Thread.sleep(300);
            failed += scanner.map.containsValue("{name=Sam}") ? 0 : 1;
        }
        service.stopBleService();
        System.out.println(2 - failed + " passed, " + failed + " failed");
        System.exit(failed);
    }
}
