/*
 * Feeds the world clock page's City rows to a swipeable list. generateView inflates a row, sets up
 * its swipe layout, side padding and SwipeController, and stores them in a CityViewHolder tag.
 * fillValues later fills that holder with one city's name, clock and offset, and wires its delete
 * and accessibility handlers. Each DigitalClock inflated is kept so that notifyClocks can pass a
 * broadcast on to all of them. The tap and swipe delete paths share WorldClockFragment's static
 * deleteInProgress flag and pendingDeletedCities list, and setCities clears the flag when the next
 * list arrives.
 */
package com.android.deskclock.worldclock;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.deskclock.BaseFragment;
import com.android.deskclock.CityViewHolder;
import com.android.deskclock.DigitalClock;
import com.android.deskclock.SwipeController;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import huawei.android.widget.BaseSwipeAdapter;
import huawei.android.widget.SwipeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CityAdapter extends BaseSwipeAdapter {
    /**
     * A copy of the list given to the constructor, so setCities can clear and refill it without
     * touching the caller's list.
     */
    private List cities;
    /**
     * DigitalClock views of inflated rows, each held at most once; nothing here removes them, so
     * recycled rows stay listed.
     */
    private List clocks;
    /**
     * When true, the dimen_48dp start padding is not used even where AppUtils.needsLargeMargin
     * holds.
     */
    private boolean compactMode = false;
    private LayoutInflater inflater;
    private WeakReference pageRef;
    /**
     * When true, the first position gets a top margin; see applyTopMargin.
     */
    private boolean showTopMargin = false;

    // Forwards the broadcast intent to every clock created by this adapter.
    static void notifyClocks(CityAdapter adapter, Intent intent) {
        List list = adapter.clocks;
        if (list != null) {
            Iterator<DigitalClock> it = list.iterator();
            while (it.hasNext()) {
                it.next().handleIntent(intent);
            }
        }
    }

    /**
     * A null list or an already cleared page leaves inflater, cities and clocks null: getCount
     * then gives 0, generateView returns null and fillValues only logs.
     */
    CityAdapter(WeakReference pageRef, List list, boolean compactMode, boolean showTopMargin) {
        if (list != null) {
            this.pageRef = pageRef;
            if (pageRef.get() == null) {
                return;
            }
            this.inflater = LayoutInflater.from(((WorldClockFragment) pageRef.get()).getContext());
            this.cities = new ArrayList(list);
            this.clocks = new ArrayList(list.size());
            this.compactMode = compactMode;
            this.showTopMargin = showTopMargin;
        }
    }

    /**
     * Binds the city at position i to a row made by generateView. It reads the swipe layout and
     * controller that only generateView puts in the tag, and it returns early with a log when the
     * list is empty or the page is gone.
     */
    public void fillValues(int i, View view) {
        if (view == null) {
            return;
        }
        if (this.cities == null || this.cities.size() == 0) {
            Logger.error("WorldClockPage", "the mCities is null or size = 0.");
            return;
        }
        WeakReference weakReference = this.pageRef;
        if (weakReference == null || weakReference.get() == null) {
            Logger.d("WorldClockPage", "mWorldClockPageWeakReference = null.");
            return;
        }
        final WorldClockFragment worldClockFragment = (WorldClockFragment) this.pageRef.get();
        CityViewHolder cityViewHolder = null;
        Object tag = view.getTag();
        if (tag instanceof CityViewHolder) {
            cityViewHolder = (CityViewHolder) tag;
        }
        final City city = (City) this.cities.get(i);
        if (cityViewHolder == null) {
            cityViewHolder = createHolder(view);
            view.setTag(cityViewHolder);
        }
        // Only a row left fully open keeps its swipe state; any other row is reset before the new
        // city is shown.
        if (cityViewHolder.getSwipeLayout().getOpenStatus() != SwipeLayout.Status.Open) {
            cityViewHolder.getSwipeController().reset();
        }
        // A recycled row may have been made for another position.
        applyTopMargin(cityViewHolder.getSwipeLayout(), i);
        WeakReference ref = this.pageRef;
        if (ref == null) {
            Logger.d("WorldClockPage", "mWorldClockPageWeakReference = null.");
        } else {
            WorldClockFragment currentPage = (WorldClockFragment) ref.get();
            if (currentPage == null) {
                Logger.d("WorldClockPage", "worldClockPage = null.");
            } else {
                cityViewHolder.getCityLabel().setText(city.getDisplayName());
                cityViewHolder.getDigitalClock().setTimeZone(city.getTimeZone(), 1);
                cityViewHolder.getGmtValue().setTimeZoneId(city.getTimeZone());
                // For Portuguese, a space is put after each period in the offset label's current
                // text, so this step has to come after setTimeZoneId.
                if ("pt".equals(currentPage.getResources().getConfiguration().locale.getLanguage())) {
                    cityViewHolder.getGmtValue().setText(cityViewHolder.getGmtValue().getText().toString().replace(".", ". "));
                }
            }
        }
        if (city != null) {
            View swipeView = view.findViewById(R.id.swipe_view);
            if (worldClockFragment != null && worldClockFragment.getContext() != null) {
                if (swipeView != null) {
                    // Tapping the revealed delete view deletes the city's row in the locations
                    // provider by city_index, removes the city through CityPickerLauncher and from
                    // the page's cityIds, and stops the updater if no ids remain. While
                    // deleteInProgress is set, further taps do nothing until setCities clears it.
                    swipeView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if (!WorldClockFragment.deleteInProgress) {
                                    // pendingDeletedCities is cleared first, so it holds only the
                                    // city being deleted.
                                    WorldClockFragment.pendingDeletedCities.clear();
                                    WorldClockFragment.pendingDeletedCities.add(city);
                                    WorldClockFragment.deleteInProgress = true;
                                    if (worldClockFragment.getContext() != null) {
                                        worldClockFragment.getContext().getContentResolver().delete(LocationColumns.LOCATIONS_URI, "city_index = ? ", new String[]{city.getCityId()});
                                        CityPickerLauncher.removeCity(worldClockFragment.getContext(), city.getCityId());
                                        worldClockFragment.cityIds.remove(city.getCityId());
                                        CityAdapter.this.stopUpdatesIfEmpty(worldClockFragment);
                                    }
                                }
                            }
                        });
                }
            } else {
                Logger.d("WorldClockPage", "worldClockPage = null.");
            }
        }
        // The long-press handler is replaced on each bind with one that holds the current
        // fragment.
        view.findViewById(R.id.card_view).setOnLongClickListener(new LongClickListener(worldClockFragment));
        if (city != null) {
            View cardView = view.findViewById(R.id.card_view);
            // The accessibility delete action gets this city's index in the adapter list, or -1 if
            // this instance is not in it.
            int indexOfCity = indexOfCity(city);
            if (cardView != null && worldClockFragment != null && worldClockFragment.getContext() != null) {
                cardView.setAccessibilityDelegate(new AccessibilityDeleteDelegate(this, cardView, worldClockFragment, indexOfCity, city));
            }
        }
        if (worldClockFragment != null && city != null) {
            // The controller is prepared again and given a listener for the city bound now, so a
            // swipe delete on a reused row acts on this city.
            cityViewHolder.getSwipeController().prepare();
            cityViewHolder.getSwipeController().setOnDeleteListener(new DeleteCityListener(this, worldClockFragment, city, cityViewHolder));
        }
    }

    private CityViewHolder createHolder(View view) {
        CityViewHolder cityViewHolder = new CityViewHolder();
        cityViewHolder.setCityLabel((TextView) view.findViewById(R.id.city_label));
        cityViewHolder.setDigitalClock((DigitalClock) view.findViewById(R.id.digital_clock));
        cityViewHolder.setGmtValue((ClockDValueTextView) view.findViewById(R.id.gmt_d_value));
        return cityViewHolder;
    }

    /**
     * Stops the page's updater only when its cityIds is empty and the updater is running;
     * otherwise nothing happens.
     */
    final void stopUpdatesIfEmpty(WorldClockFragment worldClockFragment) {
        if (worldClockFragment.cityIds.size() == 0 && worldClockFragment.updater != null && worldClockFragment.updater.isRunning()) {
            worldClockFragment.updater.stop();
        }
    }

    /**
     * City does not override equals, so only the same instance is found; anything else gives -1.
     */
    public int indexOfCity(Object obj) {
        return this.cities.indexOf(obj);
    }

    /**
     * Refills the list in place and redraws, and ignores a null list. It needs cities to exist,
     * which holds only when the constructor got a list and a live page.
     */
    public void setCities(List list) {
        if (list != null) {
            this.cities.clear();
            this.cities.addAll(list);
            // This is the only place here that clears the flag, which lets another tap or swipe
            // delete start.
            WorldClockFragment.deleteInProgress = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (this.cities == null) {
            return 0;
        }
        return this.cities.size();
    }

    @Override
    public Object getItem(int i) {
        int count = getCount();
        if (i < 0 || i >= count) {
            return null;
        }
        return this.cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so a row's id changes when rows above it are removed.
        return (long) i;
    }

    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Acts only when showTopMargin is set and the params carry margins. Position 0 gets dimen_16dp
     * and every other position gets 0, so a reused first row loses the margin when it is bound
     * elsewhere.
     */
    private void applyTopMargin(View swipeLayout, int position) {
        if (this.showTopMargin) {
            ViewGroup.LayoutParams swipeParams = swipeLayout.getLayoutParams();
            if (swipeParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) swipeParams).topMargin = position == 0
                        ? (int) swipeLayout.getResources().getDimension(R.dimen.dimen_16dp) : 0;
                swipeLayout.setLayoutParams(swipeParams);
            }
        }
    }

    /**
     * The aging layout is used when the font scale is 1.75 or more: 2.0 gives
     * world_clock_list_item_aging and 1.3 gives world_clock_list_item. A null parent takes the
     * normal layout.
     */
    public View generateView(int i, ViewGroup viewGroup) {
        View view;
        if (viewGroup == null || AppUtils.getFontScale(viewGroup.getContext()) < 1.75f) {
            if (this.inflater != null) {
                view = this.inflater.inflate(R.layout.world_clock_list_item, viewGroup, false);
            } else {
                view = null;
            }
        } else if (this.inflater != null) {
            view = this.inflater.inflate(R.layout.world_clock_list_item_aging, viewGroup, false);
        } else {
            view = null;
        }
        if (view == null) {
            Logger.error("WorldClockPage", "generateView -> view is null");
            return null;
        }
        view.setHapticFeedbackEnabled(false);
        if (this.cities != null) {
            if (this.clocks == null) {
                this.clocks = new ArrayList(this.cities.size());
            }
            DigitalClock digitalClock = (DigitalClock) view.findViewById(R.id.digital_clock);
            // Rebuilt if missing, sized to the current city count; the contains check keeps each
            // clock in the list only once.
            if (!(digitalClock == null || this.clocks.contains(digitalClock))) {
                this.clocks.add(digitalClock);
            }
        }
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        swipeLayout.setSwipeMode(SwipeLayout.SwipeMode.ACTION);
        swipeLayout.setClickToClose(true);
        // Each inflated row gets a fresh controller, which is prepared and reset before its drag
        // edge is known.
        SwipeController swipeController = new SwipeController(swipeLayout.getContext(), swipeLayout);
        swipeController.prepare();
        swipeController.reset();
        // The delete view is dragged in from the left in right-to-left layouts and from the right
        // otherwise.
        if (AppUtils.isRtl()) {
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, swipeLayout.findViewById(R.id.swipe_view));
            swipeController.setDragEdge(SwipeLayout.DragEdge.Left);
        } else {
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.swipe_view));
            swipeController.setDragEdge(SwipeLayout.DragEdge.Right);
        }
        swipeLayout.setRightSwipeEnabled(true);
        Context context = swipeLayout.getContext();
        View cardParent = swipeLayout.findViewById(R.id.card_view_parent);
        int startPadding = (int) context.getResources().getDimension(R.dimen.emui_dimens_card_start);
        boolean useColumnLayout = false;
        // A large margin swaps the start padding for dimen_48dp and leaves the end padding at 0,
        // unless compactMode is set.
        boolean useLargeMargin = AppUtils.needsLargeMargin(context) && !this.compactMode;
        if (useLargeMargin) {
            startPadding = (int) context.getResources().getDimension(R.dimen.dimen_48dp);
        }
        // Tablets and foldables that are not in multi-window center the row on the column system's
        // suggested width instead.
        if ((AppUtils.isTablet() || AppUtils.isFoldableScreen()) && !UIUtils.isInMultiWindow(context)) {
            useColumnLayout = true;
        }
        int endPadding;
        if (useColumnLayout) {
            Boolean isBah4Pad = BaseFragment.IS_BAH4_PAD;
            HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
            hwColumnSystem.setColumnType(3);
            int suggestWidth = hwColumnSystem.getSuggestWidth();
            // Half the unused width goes to the start: on a 1600px screen with suggestWidth 1200,
            // startPadding = (1600 - 1200) / 2 = 200.
            startPadding = (context.getResources().getDisplayMetrics().widthPixels - suggestWidth) / 2;
            // With IS_BAH4_PAD on a foldable in RTL, the row is shifted by startPadding. In other
            // RTL cases it is padded on the left, and in LTR it is widened to suggestWidth plus
            // startPadding.
            if (AppUtils.isFoldableScreen() && AppUtils.isRtl() && isBah4Pad.booleanValue()) {
                swipeLayout.setTranslationX((float) startPadding);
                swipeLayout.getLayoutParams().width = suggestWidth + startPadding;
            } else if (AppUtils.isRtl()) {
                swipeLayout.setPadding(startPadding, 0, 0, 0);
            } else {
                swipeLayout.getLayoutParams().width = suggestWidth + startPadding;
            }
            endPadding = 0;
        } else if (!useLargeMargin) {
            endPadding = (int) context.getResources().getDimension(R.dimen.emui_dimens_card_end);
            ImageView imageView = (ImageView) swipeLayout.findViewById(R.id.img_delete);
            if (imageView != null && (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMarginStart((int) context.getResources().getDimension(R.dimen.dimen_4dp));
                imageView.setLayoutParams(layoutParams);
                // The safe insets are read once and cached in WorldClockFragment's static field,
                // which later rows and the padding below use.
                if (WorldClockFragment.safeInsets == null) {
                    WorldClockFragment.safeInsets = AppUtils.getSafeInsets();
                }
            }
        } else {
            endPadding = 0;
        }
        if (!BaseFragment.IS_BAH4_PAD) {
            if (AppUtils.isRtl()) {
                cardParent.setPadding(0, 0, startPadding, cardParent.getPaddingBottom());
            } else {
                cardParent.setPadding(startPadding, 0, 0, cardParent.getPaddingBottom());
            }
        }
        // The cached left inset is added to the start side in both directions: startPadding 200
        // with an inset of 80 gives 280. With no cached insets it adds 0.
        int insetLeft = WorldClockFragment.safeInsets != null ? WorldClockFragment.safeInsets.left : 0;
        boolean isRtl = AppUtils.isRtl();
        int paddingBottom = cardParent.getPaddingBottom();
        if (isRtl) {
            cardParent.setPadding(endPadding, 0, startPadding + insetLeft, paddingBottom);
        } else {
            cardParent.setPadding(startPadding + insetLeft, 0, endPadding, paddingBottom);
        }
        applyTopMargin(swipeLayout, i);
        UIUtils.setMarginsForLargeFont(swipeLayout, R.id.layout_detail);
        // A holder already on the view is reused. Either way it gets this row's swipe layout and
        // controller, which fillValues reads.
        Object tag = view.getTag();
        CityViewHolder cityViewHolder = tag instanceof CityViewHolder ? (CityViewHolder) tag : null;
        if (cityViewHolder == null) {
            cityViewHolder = createHolder(view);
        }
        cityViewHolder.setSwipeController(swipeController);
        cityViewHolder.setSwipeLayout(swipeLayout);
        view.setTag(cityViewHolder);
        return view;
    }
}
