// Stand-in for the face-verification SDK's AudioManager2, the player of the capture's voice prompts: each prompt
// (an mp3 named after it, from the assets or the cache folder) is loaded into one SoundPool and
// played once loaded.
package faceverify;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FaceVerifyManager;

public class AudioManager2 {
    public static SoundPool soundPool;
    /** Sound id of each prompt name that was loaded or is loading. */
    public static final Map<String, Integer> audioIds = new ConcurrentHashMap<>();
    /** Sound ids whose loading has finished. */
    public static final Set<Integer> loadedIds = ConcurrentHashMap.newKeySet();
    /** Prompt names whose download into the cache folder finished. */
    public static final Set<String> cachedNames = ConcurrentHashMap.newKeySet();
    /** The prompt asked for last: played as soon as it is loaded. */
    public static volatile String currentName;

    public static synchronized void initSoundPool() {
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status != 0) {
                return;
            }
            loadedIds.add(soundId);
            Integer current = currentName == null ? null : audioIds.get(currentName);
            if (current != null && current == soundId) {
                playSound(soundId);
            }
        });
    }

    /**
     * Loads the prompt "name.mp3" from the folder: a folder in the assets, or on disk when
     * fromFile is set.
     */
    public static void loadFromDir(String dir, String name, boolean fromFile) {
        if (soundPool == null) {
            initSoundPool();
        }
        try {
            int soundId;
            if (fromFile) {
                soundId = soundPool.load(new File(dir, name + ".mp3").getAbsolutePath(), 1);
            } else {
                Context context = FaceVerifyManager.getInstance().getAppContext();
                String path = dir.endsWith("/") ? dir + name + ".mp3" : dir + "/" + name + ".mp3";
                try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
                    soundId = soundPool.load(fd, 1);
                }
            }
            if (soundId > 0) {
                audioIds.put(name, soundId);
            }
        } catch (Exception e) {
            // a prompt that can't be read stays unloaded and is not played
        }
    }

    public static boolean isCached(String name) {
        return cachedNames.contains(name);
    }

    public static void playSound(int soundId) {
        if (soundPool != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public static synchronized void stopAll() {
        currentName = null;
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }
}
