/*
 * Helpers for the start tests. next keeps popping started-activity intents through AppTest.waitFor
 * until one passes the check. exits runs code under a temporary SecurityManager whose exit check
 * throws, so a System.exit call comes back as true instead of ending the JVM.
 */
package start;

import android.content.Intent;

import java.security.Permission;
import java.util.function.Predicate;

import support.AppTest;

/** Waits for a started activity; runs code with System.exit (MainActivity calls it) turned into a SecurityException. */
final class Flow {
    static Intent next(Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        AppTest.waitFor(() -> {
            // nextStarted removes each intent from the queue, so non-matching starts seen while
            // waiting are discarded for good.
            Intent i = AppTest.nextStarted();
            if (i != null && wanted.test(i)) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Intent next(Class<?> activity) {
        return next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName()));
    }

    @SuppressWarnings("removal")
    static boolean exits(Runnable r) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // Done in finally, so the manager is removed even when r throws something other than
            // SecurityException.
            System.setSecurityManager(null);
        }
    }
}
