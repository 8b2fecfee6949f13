/*
 * Holds an ordered list of text items, each marked top (type 0) or bottom (type 1), which callers
 * pull one at a time with nextItem. It also guards onStart so the parent's start runs only on the
 * first call. The cursor index2 starts at -1 and only moves forward, so each item is returned at
 * most once and null follows the last one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ItemSequence extends CompositeEventSource {
    public AtomicBoolean started = new AtomicBoolean(false);
    public int index2 = -1;
    public List<Item> items = new ArrayList<>();

    public static class Item {
        public String text;
        public int type;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    public ItemSequence(short type) {
        this(type, null);
    }

    public ItemSequence(short type, TaskListener listener) {
        setIndex(2);
        this.task = createTask();
        this.type = type;
        addListener(listener);
    }

    /**
     * The cursor advances even when it returns null, so an item added after the list has been run
     * past sits below the cursor and is never returned; for example, one call on an empty list
     * moves index2 to 0, and an item added then is skipped.
     */
    public Item nextItem() {
        synchronized (items) {
            // 先自增
            index2++;
            if (items.size() > index2)
                return items.get(index2);
        }
        return null;
    }

    @Override
    public void onStart() {
        // start only once
        if (started.get()) {
            return;
        }
        started.set(true);
        super.onStart();
    }

    public void addBottomText(String text) {
        // Empty or null text is dropped and never takes a slot in the sequence.
        if (!TextUtils.isEmpty(text))
            items.add(new Item(1, text));
    }

    public void addTopText(String text) {
        if (!TextUtils.isEmpty(text))
            items.add(new Item(0, text));
    }
}
