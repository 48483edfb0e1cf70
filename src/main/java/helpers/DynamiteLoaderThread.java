package helpers;

/**
 * The idle "GmsDynamite" thread whose context class loader the dynamite loader hands out (as in
 * play-services-basement): it runs at background priority and only waits until interrupted.
 */
final class DynamiteLoaderThread extends Thread {
    DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
                // ends the thread
            }
        }
    }
}
