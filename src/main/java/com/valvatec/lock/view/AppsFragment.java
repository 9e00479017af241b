package com.valvatec.lock.view;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valvatec.lock.AppListAdapter;
import com.valvatec.lock.meta.MProfiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The installed launchable apps with a check box each; the checked packages make the profile.
 * With a "profile_name" argument it starts from that profile's apps.
 */
public class AppsFragment extends Fragment implements AdapterView.OnItemClickListener {
    ArrayList selected = new ArrayList();
    BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, even without "profile_name".
        String name = getArguments().getString("profile_name");
        // Saved checks win over the profile's, so recreating the fragment keeps unsaved changes.
        if (savedInstanceState != null)
            selected = savedInstanceState.getStringArrayList("selected");
        else if (name != null)
            selected = new ArrayList(MProfiles.getApps(name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PackageManager pm = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // One row per package, leaving out this app itself.
        List apps = new ArrayList();
        Set packages = new HashSet();
        // This app's own package goes into the set first so it is never added. The set also drops
        // a second launcher activity of the same package.
        packages.add(getActivity().getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (packages.add(info.activityInfo.packageName))
                apps.add(info);
        }
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));

        ListView list = new ListView(getActivity());
        adapter = new AppListAdapter(this, pm, apps);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String packageName = ((ResolveInfo) adapter.getItem(position)).activityInfo.packageName;
        // remove returns false when the package was not checked, so a click toggles it.
        if (!selected.remove(packageName))
            selected.add(packageName);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
    }

    /**
     * The checked package names; null clears them.
     */
    public void setSelectedApps(ArrayList packages) {
        selected = packages != null ? packages : new ArrayList();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public List getSelectedApps() {
        return selected;
    }

    /**
     * Stores the checked apps as the profile under that name and makes it the current one, then
     * runs done (if any).
     */
    public void saveProfile(String name, Runnable done) {
        // A copy is stored, so later clicks do not change the saved profile.
        MProfiles.save(name, new HashSet(selected));
        if (done != null)
            done.run();
    }
}
