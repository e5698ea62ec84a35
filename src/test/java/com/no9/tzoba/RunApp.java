package com.no9.tzoba;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** `mvn -q test-compile exec:exec`: runs the start example outside Surefire. */
public class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread and the SDKs' threads stay alive: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
