/*
 * Drives the home-screen ViewPager: each page shows an image, a title and a description from one
 * HomePageModel, and tapping a page opens the screen for that section. The click handler reads the
 * title back from the page's TextView and switches on its exact text, so the titles in the models
 * must match the case labels character for character. Pages are created in instantiateItem,
 * matched by identity in isViewFromObject and removed in destroyItem.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alterio.myneta.R;
import com.alterio.myneta.models.HomePageModel;
import com.alterio.myneta.ui.CandidateListActivity;
import com.alterio.myneta.ui.ElectionActivity;
import com.alterio.myneta.ui.PoliticalPartyActivity;
import com.alterio.myneta.ui.StateActivity;

import java.util.List;

public class HomePageAdapter extends PagerAdapter {
    private List<HomePageModel> models;
    /**
     * Every Intent in the click handler is built and started with this context rather than the
     * page view's own.
     */
    private Context context;

    public HomePageAdapter(List<HomePageModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.homepageitems,container,false);
        ImageView imageView;
        TextView tvelectiontype, tvelectiondesc;

        imageView = view.findViewById(R.id.electionimage);
        tvelectiontype = view.findViewById(R.id.electiontype);
        tvelectiondesc = view.findViewById(R.id.electiondesc);

        // getImage must return a drawable resource id.
        imageView.setImageResource(models.get(position).getImage());
        tvelectiontype.setText(models.get(position).getElectiontype());
        tvelectiondesc.setText(models.get(position).getElectiondesc());

        //Set click on view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Matching on the shown text means a title with other spelling, case or spacing
                // matches no case and the tap does nothing; for example "Lok sabha" opens nothing.
                switch (tvelectiontype.getText().toString()){

                    case "Recent Elections":
                        // Three titles reach ElectionActivity and are told apart only by the
                        // electiontype extra: recent, ls or lb.
                        Intent intent1 = new Intent(context,ElectionActivity.class);
                        intent1.putExtra("electiontype","recent");
                        context.startActivity(intent1);
                        break;
                    case "Lok Sabha":
                        Intent intent2 = new Intent(context, ElectionActivity.class);
                        intent2.putExtra("electiontype","ls");
                        context.startActivity(intent2);
                        break;
                    case "Rajya Sabha":

                        // Rajya Sabha goes straight to CandidateListActivity with fixed extras:
                        // list_type rs, a constant election name, constituencyId "0" and a
                        // constant mynetaFolder.
                        Intent rsintent = new Intent(context, CandidateListActivity.class);
                        rsintent.putExtra("list_type","rs");
                        rsintent.putExtra("electionName","Rajya Sabha Election");
                        rsintent.putExtra("constituencyId","0");
                        rsintent.putExtra("mynetaFolder","rajsab09aff");
                        context.startActivity(rsintent);

                        break;
                    case "State Assemblies":
                        // State Assemblies and Political Parties start their screens with no
                        // extras.
                        Intent intent3 = new Intent(context, StateActivity.class);
                        context.startActivity(intent3);
                        break;
                    case "Local Body Elections":

                        Intent intent4 = new Intent(context, ElectionActivity.class);
                        intent4.putExtra("electiontype","lb");
                        context.startActivity(intent4);
                        break;
                    case "Political Parties":
                        Intent intent6 = new Intent(context, PoliticalPartyActivity.class);
                        context.startActivity(intent6);
                        break;
                }
            }
        });

        // Added at index 0 as the first child; the pager hands this same view back to
        // isViewFromObject and destroyItem.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);

    }
}
