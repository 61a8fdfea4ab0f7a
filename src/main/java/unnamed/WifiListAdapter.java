/*
 * Feeds Wi-Fi scan results into a list view, one row per ScanResult showing its SSID, a marker
 * icon and a signal strength icon. refresh() swaps in a new result list and the SSID to mark, then
 * tells the view to redraw. Rows reuse inflated views through a ViewHolder kept in each view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.api.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    public Context context;
    public WifiManager wifiManager;

    public List<ScanResult> results = new ArrayList<>();
    public String connectedSsid = "";

    public WifiListAdapter(Context context){
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row only when no recycled view is passed in; otherwise the holder stored in
        // the tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, 2131559333, null);
            holder.ssidText = convertView.findViewById(R.id.tv);
            holder.lockIcon = convertView.findViewById(R.id.icon_wifi_locked);
            holder.signalIcon = convertView.findViewById(R.id.icon_wifi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScanResult sr = results.get(position);
        holder.ssidText.setText(sr.SSID);
        // The icon_wifi_locked view is visible only on the row whose SSID equals connectedSsid;
        // INVISIBLE keeps its space, so rows stay aligned.
        holder.lockIcon.setVisibility(sr.SSID.equals(connectedSsid)?View.VISIBLE:View.INVISIBLE);
        // calculateSignalLevel with 4 levels maps the RSSI to 0..3, which indexes signalIcons; the
        // strongest signals give 3.
        int level = WifiManager.calculateSignalLevel(sr.level, 4);
        Log.i("WifiSelectAdapter","level is "+level);
        holder.signalIcon.setImageResource(signalIcons[level]);
        return convertView;
    }

    // one icon per signal level, indexed by the level 0..3
    public int[] signalIcons = new int[]{2131231411, 2131231412, 2131231413, 2131231414};


    public class ViewHolder{
        public TextView ssidText;
        public ImageView lockIcon;
        public ImageView signalIcon;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * redraw.
     */
    public void refresh(List<ScanResult> results,String connectedSsid){
        this.results = results;
        this.connectedSsid = connectedSsid;
        this.notifyDataSetChanged();
    }
}
