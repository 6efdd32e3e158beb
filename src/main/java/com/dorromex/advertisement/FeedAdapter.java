package com.dorromex.advertisement;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.adapter.BaseListAdapter;
import com.dorromex.support.adapter.BaseViewHolder;
import com.dorromex.wallpaper.App;

import java.util.List;

/**
 * Feed items are strings. Ad slots are placeholder strings "Advertisement<n>", where n indexes the
 * native ad list.
 */
public abstract class FeedAdapter extends BaseListAdapter<String> {

    private List<Ad> ads;

    public FeedAdapter(List<String> items) {
        super(items);
        this.ads = App.getInstance().getAdManager().getNativeAds();
    }

    public void addItems(List<String> items, boolean more) {
        getItems().clear();

        // With no native ads loaded, the items are copied as they are.
        if (ads == null || ads.isEmpty()) {
            getItems().addAll(items);
        } else {
            // After every nine items an ad placeholder is inserted, cycling through the native ads
            int start = 0;
            int adIndex = 0;
            // Example: 20 items loop 3 times. Chunks 0-9 and 9-18 each get an ad. subList(18, 27)
            // throws, so the last 2 items follow with no ad and the result is 20 items plus 2 ads.
            for (int i = 0; i < items.size() / 9 + 1; i++) {
                int end = start + 9;
                try {
                    getItems().addAll(items.subList(start, end));
                    getItems().add("Advertisement" + adIndex);
                    // Ad index wraps: with 3 ads the order is 0, 1, 2, 0, ...
                    adIndex = adIndex >= ads.size() - 1 ? 0 : adIndex + 1;
                } catch (Exception e) {
                    // A last chunk shorter than nine items is added without an ad
                    getItems().addAll(items.subList(start, items.size()));
                }
                start = end;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        return new AdHolder(inflater.inflate(R.layout.holder_ad, parent, false));
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        String item = getItems().get(position);

        if (holder instanceof AdHolder) {
            int index;
            try {
                // Strips the prefix to get the ad index; a string that is not a number falls back
                // to the first ad.
                index = Integer.parseInt(item.replace("Advertisement", ""));
            } catch (Exception e) {
                index = 0;
            }
            holder.bind(ads.get(index), position);
        } else {
            holder.bind(item, position);
        }
    }

    @Override
    protected int getItemType(int position) {
        return -2;
    }
}
