/*
 * Floating overlay menu: a round main button showing a ticking clock, surrounded by a tree of
 * AssistantMenuItem entries drawn as small buttons on arcs. The constructor builds one TextView
 * per item, recursively, and stores each item with its child buttons in a ViewTag, so the view
 * tree mirrors the model tree; it then adds itself as its own window. Clicks and setItemChecked
 * flip an item's checked flag, rebind its look, show or hide its children and set topFolded.
 * updateLayoutParams then resizes the window and onLayout places the buttons. Dragging the main
 * button moves the window through the static menuX/menuY centre, which every instance shares.
 */
package com.amap.bundle.horus.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.services.support.AssistantMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class HorusAssistantMenu extends ViewGroup {
    /**
     * Centre of the main button in screen pixels; being static, it survives when the menu is
     * destroyed and rebuilt in the same process.
     */
    public static int menuX;
    public static int menuY;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public int screenWidth, screenHeight;

    public TextView mainButton;
    public TextView expandedView;
    /**
     * Set once a move passes the 40 px threshold; an ACTION_UP without it counts as a click.
     */
    public boolean dragged = false;

    /**
     * Pixel sizes converted from 60, 38, 20 and 25 dp in the constructor; at density 2 they are
     * 120, 76, 40 and 50.
     */
    public int mainSize;
    public int childSize;
    public int spacing;
    public int arcGap;

    /**
     * Raw touch point and menu centre captured at ACTION_DOWN; every move is computed from these,
     * so rounding does not accumulate over a drag.
     */
    public int touchDownRawX, touchDownRawY;
    public int downWinX, downWinY;

    // 0: not set yet, 1: collapsed, 2: first level open, 3: a second level open
    public int topFolded;
    /**
     * Chosen by updateLayoutParams from topFolded; they keep their last values while topFolded is
     * 0.
     */
    public int menuWidth, menuHeight;
    public MenuListener menuListener;

    public Handler clockHandler;
    public Runnable tickRunnable;
    public SimpleDateFormat timeFormat;

    /**
     * Children are added before the window is attached. setChildrenVisible runs first so topFolded
     * is already 1 or 2 when the first size is computed. The window is added before
     * updateLayoutParams because updateViewLayout needs a view that is already attached.
     */
    public HorusAssistantMenu(Context context, AssistantMenuItem model) {
        super(context, null);
        DisplayMetrics dm =  getResources().getDisplayMetrics();
        this.mainSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        this.childSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, dm);
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        this.arcGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, dm);

        this.mainButton = new TextView(context);
        mainButton.setTextSize(10f);
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setOnClickListener(clickListener);
        mainButton.setOnTouchListener(touchListener);
        bindItem(mainButton, model);

        ViewTag viewTag = new ViewTag();
        viewTag.item = model;
        mainButton.setTag(viewTag);
        addView(mainButton, mainSize, mainSize);

        addChildViews(viewTag, model.children);
        setChildrenVisible(mainButton, model.checked);
        // Sets the default centre on first use, so it must come before updateLayoutParams.
        this.updateScreenSize();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type apps use from Android O on; older releases
        // get TYPE_PHONE.
        this.layoutParams.type = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_PHONE
                : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.gravity = Gravity.TOP | Gravity.START;
        // Not focusable, so key input stays with the app below. Not touch-modal, so touches
        // outside the window reach the windows behind it. No limits, so the window may extend past
        // the screen edge.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.windowManager.addView(this, layoutParams);
        this.updateLayoutParams();
        initClock();
    }

    /**
     * Shared by every button; any throwable from click handling, including the listener callback,
     * is printed instead of propagating.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            try {
                onItemClicked(v);
            } catch (Throwable ex){
                ex.printStackTrace();
            }
        }
    };

    /**
     * Only the main button gets this. Returning true on ACTION_UP consumes it, so the TextView's
     * own click does not fire; handleDrag calls performClick itself when no drag happened.
     */
    public View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return handleDrag(event);
        }
    };

    /**
     * Depth-first: each item's button is added right after its parent's, followed by its own
     * children, and all start GONE. The parent's ViewTag collects only direct children, forming
     * the tree that layout and visibility walk.
     */
    public final void addChildViews(ViewTag parentTag, List<AssistantMenuItem> models) {
        if (models == null || models.size() == 0) {
            return;
        }
        for (int i = 0, modelSize = models.size(); i < modelSize; i++) {
            AssistantMenuItem model = models.get(i);
            TextView childView = new TextView(getContext());
            childView.setGravity(Gravity.CENTER);
            childView.setTextSize(10f);
            childView.setOnClickListener(clickListener);
            childView.setVisibility(GONE);
            bindItem(childView, model);

            ViewTag childTag = new ViewTag();
            childTag.item = model;
            childView.setTag(childTag);
            addView(childView, childSize, childSize);
            parentTag.children.add(childView);
            addChildViews(childTag, model.children);
        }
    }

    /**
     * Tracks the one first-level item whose children may be open. A first-level item with children
     * becomes it, while any other first-level item or the main button clears it. Second-level
     * items leave it as it is.
     */
    public final void updateExpandedView(View v, ViewTag tag) {
        if (isChildView(v) && tag.children != null && tag.children.size() > 0) {
            expandedView = (TextView) v;
        } else if (isChildView(v) || v == mainButton) {
            expandedView = null;
        }
    }

    /**
     * True only for direct children of the main button, that is, first-level items.
     */
    public final boolean isChildView(View v) {
        ViewTag viewTag = (ViewTag) mainButton.getTag();
        return viewTag.children != null && viewTag.children.contains(v);
    }

    public final void initClock() {
        this.timeFormat = new SimpleDateFormat("HH:mm:ss.SS", Locale.getDefault());
        // The Handler binds to the constructing thread's Looper. Each tick rewrites the main
        // button text, replacing what bindItem set, and reposts itself 800 ms later until destroy
        // removes it.
        this.clockHandler = new Handler();
        this.clockHandler.post(tickRunnable = new Runnable() {
            @Override
            public final void run() {
                String currentTime = timeFormat.format(new Date());
                mainButton.setText(String.format("Mock\n%s", currentTime));
                clockHandler.postDelayed(this, 800);
            }
        });
    }

    /**
     * Down and move return false, so only ACTION_UP is consumed by this listener.
     */
    public final boolean handleDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                touchDownRawX = (int) e.getRawX();
                touchDownRawY = (int) e.getRawY();
                downWinX = menuX;
                downWinY = menuY;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) e.getRawX() - touchDownRawX;
                int deltaY = (int) e.getRawY() - touchDownRawY;
                // 40 raw pixels of travel on either axis starts a drag; once set, it stays set
                // until the next ACTION_DOWN.
                if (Math.abs(deltaX) > 40 || Math.abs(deltaY) > 40) {
                    dragged = true;
                }

                if (dragged) {
                    float newX = downWinX + e.getRawX() - touchDownRawX;
                    float newY = downWinY + e.getRawY() - touchDownRawY;
                    // keep the main button fully on screen
                    int radius = mainSize / 2;
                    // For example, with mainSize 120 on a 1080 px wide screen, menuX stays within
                    // 60..1020.
                    if (newX < radius) {
                        newX = radius;
                    }
                    if (newX > screenWidth - radius) {
                        newX = screenWidth - radius;
                    }
                    if (newY < radius) {
                        newY = radius;
                    }
                    if (newY > screenHeight - radius) {
                        newY = screenHeight - radius;
                    }
                    menuX = (int) newX;
                    menuY = (int) newY;
                    this.updateLayoutParams();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap goes through performClick to clickListener, which toggles the main button.
                if (!dragged) {
                    mainButton.performClick();
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * collapseOthers runs before the toggle so the previously open item closes first.
     * updateExpandedView runs after setChildrenVisible, so topFolded and expandedView agree before
     * the window is resized. Only the main button and first-level items that have children toggle;
     * second-level items only reach the listener.
     */
    public final void onItemClicked(View view) {
        if (view.getTag() == null) {
            return;
        }
        this.collapseOthers(view);
        ViewTag viewTag = (ViewTag) view.getTag();
        TextView button = (TextView) view;

        if (isChildView(view) || view == mainButton) {
            if (viewTag.children != null && viewTag.children.size() > 0) {
                viewTag.item.checked = !viewTag.item.checked;
                bindItem(button, viewTag.item);
                setChildrenVisible(button, viewTag.item.checked);
            }
        }
        this.updateExpandedView(button, viewTag);
        this.updateLayoutParams();
        if (menuListener != null) {
            menuListener.onMenuItemClick(view, viewTag.item);
        }
    }

    /**
     * Closes the open first-level item when the main button or a different first-level item is
     * clicked. Clicking the open item itself is skipped, so the toggle in onItemClicked closes it
     * instead.
     */
    public final void collapseOthers(View view) {
        if (expandedView != null && expandedView != view) {
            if (isChildView(view) || view == mainButton) {
                ViewTag viewTag = (ViewTag) expandedView.getTag();
                viewTag.item.checked = false;
                bindItem(expandedView, viewTag.item);
                setChildrenVisible(expandedView, false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateScreenSize();
        this.updateLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The main button sits at the left edge, centred vertically in the window, and first-level
     * items lie on a semicircle to its right. With 3 items the angles are 30, 90 and 150 degrees
     * from straight up, so the middle one sits directly right, at radius mainSize/2 + childSize/2
     * + spacing (138 px at density 2). When the bounds are unchanged, nothing is moved.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!changed) {
            return;
        }
        View mainButton = this.mainButton;
        int top = t + (this.layoutParams.height - mainSize) / 2;
        mainButton.layout(l, top, mainSize + l, mainSize + top);

        ViewTag mainViewTag = (ViewTag) this.mainButton.getTag();
        if (mainViewTag.children != null && mainViewTag.children.size() > 0) {

            // first level items are spread evenly over a half circle right of the main button
            double angleStep = 180.0 / mainViewTag.children.size();
            double radius = mainSize / 2.0 + childSize / 2.0 + spacing;
            double angle = angleStep / 2.0;

            for (View view : mainViewTag.children) {
                int offsetX = (int) (Math.sin(Math.toRadians(angle)) * radius);
                int cx = offsetX + mainSize / 2 - childSize / 2;
                int cy = layoutParams.height / 2 - (int) (Math.cos(Math.toRadians(angle)) * radius);
                cy -= childSize / 2;
                view.layout(cx + l, cy + t, cx + childSize + l, cy + childSize + t);
                layoutSubChildren(view, angle, l, t, r, b);
                angle += angleStep;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured against its own layout params, which were given exact sizes when
        // it was added.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sub-items start at the parent's angle minus half their 20-degree span; a parent at 90
     * degrees with 3 children gives 70, 90 and 110. A negative start is clamped to 0, which shifts
     * the whole fan: 5 children under a 30-degree parent give 0, 20, 40, 60 and 80. The outer
     * radius adds arcGap and one more child diameter, 264 px at density 2.
     */
    public final void layoutSubChildren(View view, double angle, int l, int t, int r, int b) {
        if (view.getTag() == null) {
            return;
        }
        ViewTag viewTag = (ViewTag) view.getTag();

        if (viewTag.children != null && viewTag.children.size() > 0) {

            // second level items sit on an outer arc, 20 degrees apart, centred on the parent's angle
            double subAngleStep = 20.0;
            double subAngle = angle - subAngleStep * (viewTag.children.size() - 1) / 2;
            if (subAngle < 0) {
                subAngle = 0;
            }
            double radius = mainSize / 2.0 + childSize / 2.0 * 3 + spacing + arcGap;
            for (View value : viewTag.children) {
                int offsetX = (int) (Math.sin(Math.toRadians(subAngle)) * radius);
                int cx = offsetX + mainSize / 2 - childSize / 2;
                int cy = layoutParams.height / 2 - (int) (Math.cos(Math.toRadians(subAngle)) * radius);
                cy -= childSize / 2;
                value.layout(cx + offsetX - offsetX + l, cy + t, cx + offsetX - offsetX + childSize + l, cy + childSize + t);
                subAngle += subAngleStep;
            }
        }
    }

    /**
     * Detaches the window, then stops the clock ticking.
     */
    public void destroy() {
        this.removeAllViews();
        this.windowManager.removeView(this);
        clockHandler.removeCallbacks(tickRunnable);

    }

    /**
     * Applies either the checked or the normal text, colour and background from the item.
     */
    public final void bindItem(TextView button, AssistantMenuItem model) {
        if (model.checked) {
            button.setText(model.checkedText);
            button.setTextColor(model.checkedTextColor);
            button.setBackgroundResource(model.checkedBackground);
        } else {
            button.setText(model.text);
            button.setTextColor(model.textColor);
            button.setBackgroundResource(model.background);
        }
    }

    /**
     * Breadth-first search from the main button for the first item with this id, then the same
     * steps as a click, without the listener callback. An id that matches no item changes nothing.
     */
    public void setItemChecked(int itemID, boolean checked) {
        LinkedList<View> queue = new LinkedList<View>();
        queue.add(mainButton);
        while (!queue.isEmpty()) {
            View button = queue.removeFirst();
            ViewTag viewTag = (ViewTag) button.getTag();
            if (viewTag.item.id != itemID) {
                queue.addAll(viewTag.children);
                continue;
            }
            this.collapseOthers(button);
            viewTag.item.checked = checked;
            bindItem((TextView) button, viewTag.item);
            setChildrenVisible(button, checked);
            this.updateExpandedView(button, viewTag);
            this.updateLayoutParams();
            break;
        }
    }

    /**
     * Window size for each topFolded value at density 2: 1 gives 120 by 120, 2 gives 236 wide by
     * 352 high, and 3 gives 362 by 604. The top-left is derived from the main button centre, so
     * the menu grows to the right and equally up and down around it.
     */
    public final void updateLayoutParams() {
        switch (topFolded) {
            case 1:
                menuHeight = menuWidth = mainSize;
                break;
            case 2:
                menuWidth = mainSize + childSize + spacing;
                menuHeight = mainSize + 2 * childSize + 2 * spacing;
                break;
            case 3:
                menuWidth = mainSize + 2 * childSize + spacing + arcGap;
                menuHeight = mainSize + 4 * childSize + 2 * (spacing + arcGap);
                break;
            default:
                break;
        }
        layoutParams.x = menuX - mainSize / 2;
        layoutParams.y = menuY - menuHeight / 2;
        layoutParams.width = menuWidth;
        layoutParams.height = menuHeight;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Showing reveals only direct children, while hiding recurses so grandchildren close too. For
     * the main button topFolded becomes 2 or 1; for a first-level item it becomes 3 when opening
     * one that has children, and 2 otherwise.
     */
    public final void setChildrenVisible(View v, boolean visible) {
        if (v.getTag() == null) {
            return;
        }
        ViewTag viewTag = (ViewTag) v.getTag();
        if (viewTag.children == null) {
            return;
        }
        for (View child : viewTag.children) {
            child.setVisibility(visible ? VISIBLE : GONE);
            if (!visible) {
                setChildrenVisible(child, false);
            }
        }
        if (v == mainButton) {
            topFolded = visible ? 2 : 1;
        } else if (isChildView(v)) {
            topFolded = visible && viewTag.children != null && viewTag.children.size() > 0 ? 3 : 2;
        }
    }

    /**
     * Only on first use (both static coordinates 0) is the centre placed half a button from the
     * left edge at 30% of screen height, such as y 600 on a 2000 px screen.
     */
    public final void updateScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (menuX != 0 || menuY != 0) {
            return;
        }
        menuX = mainSize / 2;
        menuY = (int) (this.screenHeight * 0.3);
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    /**
     * Called after each handled click with the clicked button and its item.
     */
    public interface MenuListener {
        void onMenuItemClick(View view, AssistantMenuItem model);
    }

    /**
     * Set as each button's tag: the model item plus the buttons of its direct children. The list
     * is created here, so it is never null.
     */
    public static final class ViewTag {
        public AssistantMenuItem item;
        public final ArrayList<View> children;

        public ViewTag() {
            this.children = new ArrayList<View>();
        }
    }

}
