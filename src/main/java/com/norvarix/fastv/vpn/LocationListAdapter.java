/*
 * Turns a list of Country values into clickable rows that show each country's display name, and
 * reports the tapped row's CountryData through a callback. setRegions wraps each Country in a new
 * CountryData with pro set to false and redraws the whole list. The adapter shows no rows until
 * setRegions is called. Every view type inflates the same row layout, and only ViewHolder rows get
 * bound.
 */
package com.norvarix.fastv.vpn;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.data.Country;
import com.norvarix.fastv.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the CountryData of each tapped row.
     */
    private RegionListAdapterInterface listAdapterInterface;
    /**
     * This list stays null until setRegions is called, and getItemCount treats null as an empty
     * list.
     */
    private List<CountryData> regions;
    public Context context;
    private Preference preference;


    public interface RegionListAdapterInterface {
        void onCountrySelected(CountryData country);
    }

    public LocationListAdapter(RegionListAdapterInterface listAdapterInterface, Activity activity) {
        this.listAdapterInterface = listAdapterInterface;
        this.context=activity;
        preference=new Preference(activity);

    }

    @Override
    public int getItemCount() {
        // Returning 0 while the list is null keeps the RecyclerView from calling getItemViewType
        // or binding before data exists.
        if (regions != null) {
            return regions.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry with is_ad true gives type 1 and any other entry gives 0. Rows
        // built by setRegions are all type 0.
        return regions.get(position).isIs_ad() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Country country = regions.get(viewHolder.getAdapterPosition()).getCountryvalue();
            // The Locale has an empty language and the country code as its region.
            // getDisplayCountry then names that region in the device's default locale, so "DE"
            // shows as "Germany" under English.
            Locale locale = new Locale("", country.getCountry());

            Log.d("countrymap", "onBindViewHolder: " + country.getCountry().toLowerCase());

            viewHolder.title.setText(locale.getDisplayCountry());
            Log.d("countryname", "onBindViewHolder: " + (locale.getDisplayCountry()));

            // The position is read at click time, not at bind time, so a moved row reports its
            // current entry. A row tapped before a replaced list is laid out has no position yet,
            // and the tap is ignored.
            viewHolder.itemView.setOnClickListener(v -> {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listAdapterInterface.onCountrySelected(regions.get(viewHolder.getAdapterPosition()));
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here: types 0 and 1 both get a ViewHolder built on
        // R.layout.server_list_free.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_free, parent, false));

    }

    public void setRegions(List<Country> regions) {
        // A new list is built on each call, so later changes to the caller's list do not show
        // until setRegions is called again.
        this.regions = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            CountryData countryData = new CountryData();
            countryData.setCountryvalue(regions.get(i));
            countryData.setPro(false);
            this.regions.add(countryData);
        }
        // notifyDataSetChanged rebinds every row because the whole list may have changed.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CircleImageView flag;
        public ImageView limit;
        public ImageView pro;

        /**
         * The child views are looked up once per inflated row, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.region_title);
            flag = v.findViewById(R.id.country_flag);
            limit = v.findViewById(R.id.region_limit);
            pro = v.findViewById(R.id.pro);
        }
    }
}
