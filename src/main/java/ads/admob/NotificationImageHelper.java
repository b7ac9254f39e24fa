package ads.admob;

import android.app.Notification;
import android.app.Person;
import android.graphics.ImageDecoder;

/**
 * Static one-call wrappers around a platform notification builder and image decoder.
 */
public final class NotificationImageHelper {
    public static void addPersonToNotification(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    /**
     * ImageDecoder.MEMORY_POLICY_LOW_RAM lets the decoder use less memory at some cost in quality.
     */
    public static void applyLowMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
