/*
 * On SDK level N_MR1 only, this Toast subclass reflectively reaches into its private "mTN" object
 * before showing and wraps the work done there, so exceptions are logged instead of thrown. show()
 * calls hookToastHandler(). That method first tries to replace the "mShow" Runnable with a
 * SafeRunnable. Only if that write fails does it install a SafeHandlerCallback as the "mCallback"
 * of the "mHandler" Handler. The static helpers search the class hierarchy and report failures by
 * returning null or false after logging through Logger7.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CompatToast extends Toast {
    public CompatToast(Context context) {
        super(context);
    }

    /**
     * Returns null both when the field is null and when access fails, so callers cannot tell a
     * missing field from a field holding null.
     */
    public static Object readField(Object instance, Field field) {
        try {
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.get(instance);
            }
        } catch (Exception ex) {
            Logger7.logException(ex);
        }
        return null;
    }

    public static Object getFieldValue(Object instance, String fieldName) {
        Field field = findField(instance, fieldName);
        return readField(instance, field);
    }

    public static Field findField(Object instance, String fieldName) {
        // Walks from the runtime class up to, but not including, Object. Each class lacking the
        // name logs a NoSuchFieldException before moving on, so a field declared two levels up
        // produces two log entries.
        for (Class<?> type = instance.getClass(); type != Object.class; type = type.getSuperclass()) {
            try {
                return type.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ex) {
                Logger7.logException(ex);
            }
        }
        return null;
    }

    public static boolean setFieldValue(Object instance, String fieldName, Object value) {
        Field field = findField(instance, fieldName);
        try {
            if (field != null) {
                // For a final field, the flag word without FINAL is written into the Field
                // object's own "accessFlags" member, looked up reflectively, so the field no
                // longer reports itself final when the value is set.
                int modifiersWithoutFinal = field.getModifiers() & ~Modifier.FINAL;
                if (Modifier.isFinal(field.getModifiers())) {
                    Field modifiersField = Field.class.getDeclaredField("accessFlags");
                    modifiersField.setAccessible(true);
                    modifiersField.setInt(field, modifiersWithoutFinal);
                }

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(instance, value);
                return true;
            }
        } catch (Exception ex) {
            Logger7.logException(ex);
        }
        return false;
    }

    public boolean needsHandlerWorkaround() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    public final void hookToastHandler() {
        try {
            Object tn = getFieldValue(this, "mTN");
            if (tn != null) {
                Object show = getFieldValue(tn, "mShow");
                // Falls back to wrapping the handler callback only when mShow could not be wrapped
                if (show instanceof Runnable) {
                    if (setFieldValue(tn, "mShow", new SafeRunnable((Runnable) show))) {
                        return;
                    }
                }
                Object handler = getFieldValue(tn, "mHandler");
                if (handler instanceof Handler) {
                    setFieldValue(handler, "mCallback", new SafeHandlerCallback((Handler) handler));
                }
            }
        } catch (Exception ex) {
            Logger7.logException(ex);
        }
    }

    @Override
    public void show() {
        if (needsHandlerWorkaround()) {
            hookToastHandler();
        }
        super.show();
    }

    public class SafeRunnable implements Runnable {
        public final Runnable delegate;

        public SafeRunnable(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Exception ex) {
                Logger7.logException(ex);
            }
        }
    }

    public class SafeHandlerCallback implements Handler.Callback {
        public final Handler delegate;

        public SafeHandlerCallback(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean handleMessage(Message message) {
            try {
                delegate.handleMessage(message);
            } catch (Exception ex) {
                Logger7.logException(ex);
            }
            // Returning true tells the Handler that this callback consumed the message, so its own
            // handleMessage, already run above, is not invoked a second time. This holds even when
            // the delegate threw.
            return true;
        }
    }
}
