package com.security.antivirus.sefeanti.TinyDB;

import android.content.Context;

import com.security.antivirus.sefeanti.AppTaskModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class SharedPreference {
    private static final String PREFS_NAME = "trusted_apps";
    private static final String FAVORITES = "favorites";

    public ArrayList<AppTaskModel> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            return null;
        }
        ArrayList<AppTaskModel> favorites = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AppTaskModel model = new AppTaskModel();
                model.setPkgName(o.getString("pkgName"));
                model.setAppName(o.getString("appName"));
                model.setPermissionsTotal(o.getInt("permissionsTotal"));
                favorites.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    public void addFavorite(Context context, AppTaskModel model) {
        ArrayList<AppTaskModel> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        favorites.add(model);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, AppTaskModel model) {
        ArrayList<AppTaskModel> favorites = getFavorites(context);
        if (favorites != null) {
            for (int i = favorites.size() - 1; i >= 0; i--) {
                if (favorites.get(i).getPkgName().equals(model.getPkgName())) {
                    favorites.remove(i);
                }
            }
            saveFavorites(context, favorites);
        }
    }

    private void saveFavorites(Context context, ArrayList<AppTaskModel> favorites) {
        JSONArray array = new JSONArray();
        try {
            for (AppTaskModel model : favorites) {
                array.put(new JSONObject().put("pkgName", model.getPkgName())
                        .put("appName", model.getAppName())
                        .put("permissionsTotal", model.getPermissionsTotal()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(FAVORITES, array.toString()).apply();
    }
}
