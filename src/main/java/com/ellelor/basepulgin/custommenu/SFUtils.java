/*
 * Stores and loads the function menu as Gson JSON in a private SharedPreferences file named
 * "func", under two keys. "allData" holds the full flattened list of titles and items with their
 * state, and "selData" holds the chosen items. When "allData" is empty, the full list and the tab
 * titles are built from an asset file chosen by the tenant code, which is read once in the
 * constructor. In the flattened form each tab's title item comes directly before its function
 * items, and getTabNames records where each title lands in that order. An empty string under
 * either key means nothing is stored, and that is what the clear methods write.
 */
package com.ellelor.basepulgin.custommenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.business.storage.SharedPreferencesManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SFUtils {
    //将选中的数据选项保存到SharedPreferences中
    private SharedPreferences sp = null;
    private Context context;
    /**
     * Read once at construction, so a later tenant change is not seen by an existing instance.
     */
    private String mTenantCode = "";

    public SFUtils(Context context) {
        this.context = context;
        mTenantCode = SharedPreferencesManager.getString("tenant_code");
        sp = context.getSharedPreferences("func", Context.MODE_PRIVATE);
    }

    public List<FunctionItem> getAllFunctionWithState() {
        String array = sp.getString("allData", "");
        List<FunctionItem> result = new ArrayList<FunctionItem>();
        // A stored list takes precedence over the asset, so saved selection state survives
        // restarts. Only an empty string falls through to the defaults.
        if (!"".equals(array)) {
            return new Gson().fromJson(array, new TypeToken<List<FunctionItem>>() {
            }.getType());
        }

        try {
            InputStream jsonStream;
            // The "sczy" tenant gets its own asset, and every other code uses func.txt.
            if (mTenantCode.equals("sczy")) {
                jsonStream = context.getAssets().open("scfunc.txt");
            } else {
                jsonStream = context.getAssets().open("func.txt");
            }
            InputStreamReader reader = new InputStreamReader(jsonStream);
            BufferedReader br = new BufferedReader(reader);
            StringBuffer buffer = new StringBuffer();
            String line;
            // Lines are joined with no separator, and the whole text is then parsed as one JSON
            // array of tabs.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            br.close();
            reader.close();
            jsonStream.close();
            array = buffer.toString();
            Gson gson = new Gson();
            List<TabItem> resultTab = gson.fromJson(array, new TypeToken<List<TabItem>>() {
            }.getType());
            if (resultTab != null) {
                for (int a = 0; a < resultTab.size(); a++) {
                    // Each tab adds a title item, built with the flag true and carrying the tab's
                    // privileges code, followed by all its function items. Tabs with 3 and 2 items
                    // therefore give 7 entries.
                    FunctionItem item = new FunctionItem(resultTab.get(a).getTabName(), true);
                    item.setPrivilegesCode(resultTab.get(a).getPrivilegesCode());
                    result.add(item);
                    result.addAll(resultTab.get(a).getFunctionItems());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;


    }

    public List<FunctionItem> getSelectFunctionItem() {

        String array = sp.getString("selData", "");
        List<FunctionItem> result = null;
        // When nothing is saved, this returns an empty list rather than null.
        if ("".equals(array)) {
            result = new ArrayList<FunctionItem>();
        } else {
            Gson gson = new Gson();
            result = gson.fromJson(array, new TypeToken<List<FunctionItem>>() {
            }.getType());
        }
        return result;
    }

    public List<FunctionItem> getTabNames() {
        List<FunctionItem> result = new ArrayList<FunctionItem>();
        String array = sp.getString("allData", "");
        // Titles are built only from the asset, so when "allData" holds a saved list the result
        // stays empty.
        if ("".equals(array)) {

            try {
                InputStream jsonStream;
                if (mTenantCode.equals("sczy")) {
                    jsonStream = context.getAssets().open("scfunc.txt");
                } else {
                    jsonStream = context.getAssets().open("func.txt");
                }
                InputStreamReader reader = new InputStreamReader(jsonStream);
                BufferedReader br = new BufferedReader(reader);
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                br.close();
                reader.close();
                jsonStream.close();
                array = buffer.toString();
                Gson gson = new Gson();
                List<TabItem> resultTab = gson.fromJson(array, new TypeToken<List<TabItem>>() {
                }.getType());
                if (resultTab != null) {
                    int i = 0;
                    for (int a = 0; a < resultTab.size(); a++) {
                        // i is the position of this tab's title in the flat list of titles and items
                        FunctionItem item = new FunctionItem(resultTab.get(a).getTabName(), true, i);
                        // Advances past this title and its items. With tabs of 3 and 2 items, the
                        // titles land at 0 and 4, and i ends at 7.
                        i = i + 1 + resultTab.get(a).getFunctionItems().size();
                        result.add(item);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;

    }

    public void saveSelectFunctionItem(List<FunctionItem> list) {
        Gson gson = new Gson();
        // apply writes to disk in the background, but later reads through the same
        // SharedPreferences object see the new value at once.
        sp.edit().putString("selData", gson.toJson(list)).apply();
    }

    public void saveAllFunctionWithState(List<FunctionItem> list) {
        Gson gson = new Gson();
        sp.edit().putString("allData", gson.toJson(list)).apply();
    }

    /**
     * Writing empty strings makes both getters fall back: the full list is rebuilt from the asset
     * and the selection comes back empty.
     */
    public void clearFunctionWithState() {
        sp.edit().putString("allData", "").apply();
        sp.edit().putString("selData", "").apply();
    }

    /**
     * Resets only the selection, and the saved state in "allData" stays.
     */
    public void clearSelectedFunctionWithState() {
        sp.edit().putString("selData", "").apply();
    }

}
