/*
 * Global executor shared app-wide, with a fixed pool of seven threads.
 */
package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static ExecutorService executor = Executors.newFixedThreadPool(7);
}
