/*
 * Supplies one row per AppTaskModel showing the app icon, the name with its permission total, a
 * risk label and a trusted or not-trusted icon. The constructor sorts the list by app name once.
 * The adapter keeps that same list object, so getCount and getItem read it directly. Each row's
 * trusted state comes from looking up the app's package among the favorites stored through
 * SharedPreference.
 */
package com.security.antivirus.sefeanti;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.TinyDB.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RiskAdapter extends ArrayAdapter<AppTaskModel> {


    /**
     * Used here only to load the favorites for the trusted check.
     */
    SharedPreference preferences;
    private Context context;
    private ArrayList<AppTaskModel> listRiskApps;


    public RiskAdapter(Context context, ArrayList<AppTaskModel> listRiskApps) {
        super(context, R.layout.item_app_task, listRiskApps);
        this.context = context;
        this.listRiskApps = listRiskApps;

        preferences = new SharedPreference();
        // Sorts the caller's list in place, so the caller sees the new order too. compareTo is
        // case-sensitive, so "Zoom" sorts before "alpha".
        Collections.sort(listRiskApps, new Comparator<AppTaskModel>() {
            public int compare(AppTaskModel t1,
                               AppTaskModel t2) {
                return t1.getAppName().compareTo(t2.getAppName());
            }
        });
    }

    /**
     * Returns true when any stored favorite has the same package name, ignoring case, and false
     * when favorites is null. Favorites are reloaded on every call, and getView makes one call per
     * row.
     */
    public boolean checkFavoriteItem(AppTaskModel checkInstalledApps) {
        boolean check = false;
        ArrayList<AppTaskModel> favorites = preferences.getFavorites(getContext());
        if (favorites != null) {
            for (AppTaskModel appTaskModel : favorites) {
                if (appTaskModel.getPkgName().equalsIgnoreCase(checkInstalledApps.getPkgName())) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }


    @Override
    public int getCount() {
        return listRiskApps.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public AppTaskModel getItem(int position) {
        return listRiskApps.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_app_task, parent, false);
            holder = new ViewHolder();
            holder.appNameView = convertView.findViewById(R.id.appName);
            holder.riskView = convertView.findViewById(R.id.riskCalculate);
            holder.appIconView = convertView.findViewById(R.id.appIcon);
            holder.trustedIconView = convertView.findViewById(R.id.trustedIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AppTaskModel data = getItem(position);
        try {
            // If the package cannot be found, the exception is printed and a recycled row keeps
            // the icon it showed before.
            holder.appIconView.setImageDrawable(context.getPackageManager().getApplicationIcon(data.pkgName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String riskCategory;
        holder.appNameView.setText(data.getAppName() + " (" + data.getPermissionsTotal() + ")");
        // Risk bands by permission count: up to 6 is Low (green), 7 to 12 is Normal (yellow), and
        // above 12 is High (red). For example, 9 permissions gives "Normal Risk" in yellow.
        if (data.getPermissionsTotal() <= 6) {
            riskCategory = "Low Risk";
            holder.riskView.setText(riskCategory);
            holder.riskView.setTextColor(Color.GREEN);
        } else if (data.getPermissionsTotal() > 6 & data.getPermissionsTotal() <= 12) {
            riskCategory = "Normal Risk";
            holder.riskView.setText(riskCategory);
            holder.riskView.setTextColor(Color.YELLOW);
        } else if (data.getPermissionsTotal() > 12) {
            riskCategory = "High Risk";
            holder.riskView.setText(riskCategory);
            holder.riskView.setTextColor(Color.RED);
        }

        if (checkFavoriteItem(data)) {
            holder.trustedIconView.setImageResource(R.drawable.trusted);
            // The tag records the colour state alongside the chosen drawable.
            holder.trustedIconView.setTag("green");
        } else {
            holder.trustedIconView.setImageResource(R.drawable.not_trusted);
            holder.trustedIconView.setTag("grey");
        }

        return convertView;
    }


    private class ViewHolder {
        TextView appNameView;
        TextView riskView;
        ImageView appIconView;
        ImageView trustedIconView;
    }
}
