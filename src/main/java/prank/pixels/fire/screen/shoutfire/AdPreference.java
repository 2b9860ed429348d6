/*
 * A settings row that shows a banner ad: whenever the preference framework asks for the row's
 * view, it inflates the admob layout, finds its AdView and starts loading a fresh ad request into
 * it.
 */
package prank.pixels.fire.screen.shoutfire;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdPreference extends Preference
{
    public AdPreference(Context context)
             {
                 super(context);
             }
    
    /**
     * The two-argument form is the one the framework calls when this preference is declared in
     * preference XML.
     */
    public AdPreference(Context context, AttributeSet attrs)
             {
                 super(context, attrs);
             }
    
    public AdPreference(Context context, AttributeSet attrs, int defStyle)
             {
                 super(context, attrs, defStyle);
             }
    
    @Override
    protected View onCreateView(ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.admob, null);
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); 
        return view;
    }
}
