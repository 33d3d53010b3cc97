/*
 * Pages through donors in a ViewPager, one page per DonorModel showing its name, address, PAN
 * given, amount, cMode and rank. The ViewPager calls instantiateItem to build and add a page,
 * isViewFromObject to match the returned key to a view, and destroyItem to remove it. The page
 * view itself serves as that key.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alterio.myneta.R;
import com.alterio.myneta.models.DonorModel;

import java.util.List;

public class DonorAdapter extends PagerAdapter {
    private List<DonorModel> donorModelList;
    Context context;

    public DonorAdapter(List<DonorModel> slide_items, Context context) {
        this.donorModelList = slide_items;
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching and then added explicitly below, since the pager expects
        // instantiateItem to add the page to the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.donoritems, container, false);
        TextView dName, dAdd,dPan, dAmount, cMode, dRank;
        dName = view.findViewById(R.id.tvDonorName);
        dAdd = view.findViewById(R.id.tvDonorAdd);
        dPan = view.findViewById(R.id.tvDonorPan);
        dAmount = view.findViewById(R.id.tvDonorAmount);
        cMode = view.findViewById(R.id.tvDonorMode);
        dRank = view.findViewById(R.id.tvDonorRank);

        // Each getter is trimmed without a null check, so every field shown must be set on each
        // DonorModel.
        dName.setText(donorModelList.get(position).getName().trim());
        dAdd.setText(donorModelList.get(position).getAddress().trim());
        dPan.setText(donorModelList.get(position).getPanGiven().trim());
        dAmount.setText(donorModelList.get(position).getAmount().trim());
        cMode.setText(donorModelList.get(position).getcMode().trim());
        dRank.setText(donorModelList.get(position).getRank().trim());

        // Index 0 inserts the page as the first child of the container.
        container.addView(view,0);

        return  view;
    }

    @Override
    public int getCount() {
        return donorModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
