/*
 * Shows a navigation list in a recycler view, filled either from the list's own configured items
 * or, when the source flag is 1, from the meta entries under an entry path that the cached entry
 * rights grant. The constructor creates only the collections for the chosen source. Binding builds
 * a linear or grid layout manager and an adapter that is given those same collection objects. Each
 * refresh clears and refills them in place, then notifies the adapter. Each refresh also rebuilds
 * a JSON array describing the shown items, and badge numbers per position live in a sparse array
 * whose changes redraw the whole adapter.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.entry.IMetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.meta.solution.MetaProjectProfile;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.INavigationList;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationList extends BaseComponent<MetaNavigationList, IRecyclerViewImpl, Void> implements INavigationList, IItemsBadge {


    /**
     * Badge numbers keyed by item position; setBadgeView writes them and removeBadgeView deletes
     * them. The field has package access rather than private.
     */
    SparseArray<Integer> numberMap = new SparseArray<>();

    private final RecyclerViewLastPositionManager lastPositionManager = new RecyclerViewLastPositionManager();

    /**
     * Created only when the source is not 1; otherwise it stays null, just as entryMap and
     * entryKeyList stay null in the other case.
     */
    private List<MetaNavigationItem> itemList;

    /**
     * Keyed by the full rights path, such as A/B/key; entryKeyList holds the same paths in listing
     * order.
     */
    private Map<String, IMetaEntry> entryMap;

    private List<String> entryKeyList;

    /**
     * Null until the first refresh, so getListInfo returns an empty array before then.
     */
    private JSONArray listInfo;
    @Nullable
    private RowBackgroundBuilder rowBackBuilder;
    @Nullable
    private Integer foreColor;
    @Nullable
    private ImageView.ScaleType scaleType;
    @Nullable
    private int[] paddingArray;

    /**
     * Because only one source's collections are allocated, the refresh path must match the same
     * source flag the constructor saw.
     */
    public NavigationList(MetaNavigationList meta, IForm form, @Nullable IListComponent parentList) {
        super(meta, form, parentList);
        if (meta.getSource() == 1) {
            entryMap = new HashMap<>();
            entryKeyList = new ArrayList<>();
        } else {
            itemList = new ArrayList<>();
        }
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        int itemLayoutId, fontSize;
        LinearLayoutManager layoutManager;
        BaseNavigationItemAdapter adapter = null;
        // Style 0 gives a single-column linear list; style 1 and every other value give a tile
        // grid with the configured column count.
        switch (meta.getStyle()) {
            case 0:
                itemLayoutId = R.layout.component_navigationlist_list_item;
                layoutManager = new LinearLayoutManager(impl.getContext());
                break;
            case 1:
                itemLayoutId = R.layout.component_navigationlist_tilelist_item;
                layoutManager = new GridLayoutManager(impl.getContext(), meta.getColumnCount());
                break;
            default:
                itemLayoutId = R.layout.component_navigationlist_tilelist_item;
                layoutManager = new GridLayoutManager(impl.getContext(), meta.getColumnCount());
                break;
        }
        MetaNavigationListRow listRow = meta.getListRow();
        if (listRow == null) {
            // -1 marks that no row metadata supplies a font size.
            fontSize = -1;
        } else {
            fontSize = listRow.getFontSize();
        }
        // The adapter takes the style fields as they are at bind time, so setCompInfo changes the
        // look only if it is called before binding.
        if (meta.getSource() == 1) {
            try {
                adapter = new EntryItemAdapter(this, itemLayoutId, rowBackBuilder, foreColor, fontSize, scaleType, paddingArray, entryMap, entryKeyList);
            } catch (Exception e) {
                // If the entry adapter cannot be built, the error is shown and a null adapter is
                // set on the view.
                DialogHelper.showError(impl.getContext(), e);
            }
        } else {
            adapter = new NavigationItemAdapter(this, itemLayoutId, rowBackBuilder, foreColor, fontSize, scaleType, paddingArray, itemList);
        }
        impl.setLayoutManager(layoutManager);
        impl.setAdapter(adapter);
        lastPositionManager.bindImpl(impl);
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // A new array on each refresh keeps records from earlier refreshes from piling up; the
        // init methods append to it as items are accepted.
        listInfo = new JSONArray();
        if (meta.getSource() == 1) {
            try {
                initEntry();
            } catch (Exception e) {
                // On failure the error is shown, and the adapter is still notified with whatever
                // was filled before the exception.
                DialogHelper.showError(form, e);
            }
        } else {
            initSelf();
        }
        impl.getAdapter().notifyDataSetChanged();

    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        lastPositionManager.unBindImpl(impl);
    }

    public void setCompInfo(@Nullable RowBackgroundBuilder rowBackBuilder, @Nullable Integer foreColor, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray) {
        this.rowBackBuilder = rowBackBuilder;
        this.foreColor = foreColor;
        this.scaleType = scaleType;
        this.paddingArray = paddingArray;
    }

    @Override
    public void setBadgeView(int position, int number) {
        // Any position is accepted; the whole adapter is redrawn, and only while a view is bound.
        numberMap.put(position, number);
        IRecyclerViewImpl recyclerViewImpl = getImpl();
        if (recyclerViewImpl != null) {
            recyclerViewImpl.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void removeBadgeView(int position) {
        numberMap.remove(position);
        IRecyclerViewImpl recyclerViewImpl = getImpl();
        if (recyclerViewImpl != null) {
            recyclerViewImpl.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public JSONArray getListInfo() {
        return listInfo == null ? new JSONArray() : listInfo;
    }

    private void initSelf() {
        RightsProvider rightsProvider = new RightsProvider(form.getAppProxy());
        // When no rights are cached, every filtered item is skipped, but unfiltered items still
        // appear.
        EntryRights entryRights = rightsProvider.getCacheEntryRights();
        boolean commonEntryFilter = meta.isAllEntryFilter();
        MetaNavigationItemCollection itemCollection = meta.getItemCollection();
        itemList.clear();
        for (MetaNavigationItem item : itemCollection) {
            Boolean itemEntryFilter = item.isEntryFilter();
            // An item's own filter flag overrides the list-wide one when it is set. For example,
            // with list-wide filtering on and an item flag of false, the item is shown whatever
            // the rights are.
            if (itemEntryFilter == null ? commonEntryFilter : itemEntryFilter) {
                // Filtered items are only shown when their entry key is granted
                if (TextUtils.isEmpty(item.getEntryKey()) || entryRights == null || !entryRights.hasEntryRights(item.getEntryKey())) {
                    continue;
                }
            }
            addItem(item);
        }
    }

    /**
     * Keeps itemList and listInfo in step. If building the JSON record fails, the item is still
     * listed but has no info record.
     */
    private void addItem(MetaNavigationItem item) {
        itemList.add(item);
        JSONObject itemMap = new JSONObject();
        try {
            itemMap.put("entryPath", item.getEntryKey());
            itemMap.put("key", item.getKey());
            itemMap.put("caption", item.getCaption());
            listInfo.put(itemMap);
        } catch (JSONException ignored) {

        }
    }

    /**
     * The collections are cleared before the rights check, so a refresh with no cached rights
     * leaves the list empty.
     */
    private void initEntry() throws Exception {
        IMetaFactory metaFactory = form.getAppProxy().getAppData().getMetaFactory();
        RightsProvider rightsProvider = new RightsProvider(form.getAppProxy());
        EntryRights entryRights = rightsProvider.getCacheEntryRights();
        entryMap.clear();
        entryKeyList.clear();
        String entryPath = meta.getEntryPath();
        if (entryRights == null) {
            return;
        }
        // With no path, the direct children of every project's root entry are listed under paths
        // such as "/" + "Orders" = "/Orders".
        if (TextUtils.isEmpty(entryPath)) {
            for (MetaProjectProfile profile : metaFactory.getSolution().getProjectCollection()) {
                MetaEntry entry = metaFactory.getMetaEntry(profile.getProject().getKey());
                loadList(entry, entryRights, "/");
            }
        } else {
            // A path like A/B/C starts at project entry A and descends through child keys B, then
            // C. The children of C are then listed as A/B/C/key.
            String[] entryPaths = entryPath.split("/");
            MetaEntry metaEntry = metaFactory.getMetaEntry(entryPaths[0]);
            for (int i = 1; i < entryPaths.length; i++) {
                boolean match = false;
                String entryTag = entryPaths[i];
                MetaEntry matchEntry = metaEntry;
                for (int j = 0; j < metaEntry.size(); j++) {
                    MetaEntry child = (MetaEntry) metaEntry.get(j);
                    if (child.getKey().equals(entryTag)) {
                        match = true;
                        matchEntry = child;
                        break;

                    }
                }
                // An unmatched segment shows an error but does not stop the walk. The current
                // entry is kept for the next segment, so listing continues from the deepest entry
                // that matched.
                if (!match) {
                    DialogHelper.showError(form, new ViewException(0, new ErrorInfo(R.string.exc_state_error_meta_attr, getKey(), entryPath)));

                }
                metaEntry = matchEntry;
            }

            loadList(metaEntry, entryRights, entryPath + "/");
        }
    }

    /**
     * Lists only the direct children of the entry, with no recursion. Each child is listed under
     * the prefix plus its key, and only if that full path is granted. A repeated path replaces the
     * map value but is appended to the key list again.
     */
    private void loadList(MetaEntry entry, EntryRights entryRight, String entrys) {
        for (int i = 0; i < entry.size(); i++) {
            IMetaEntry subEntry = (IMetaEntry) entry.get(i);
            String key = subEntry.getKey();
            String rightsPath = entrys + key;
            boolean hasRight = entryRight.hasEntryRights(rightsPath);
            if (hasRight) {
                entryKeyList.add(rightsPath);
                entryMap.put(rightsPath, subEntry);
                JSONObject itemMap = new JSONObject();
                try {
                    itemMap.put("entryPath", rightsPath);
                    itemMap.put("key", key);
                    itemMap.put("caption", subEntry.getCaption());
                    listInfo.put(itemMap);
                } catch (JSONException ignored) {

                }
            }
        }
    }

    @Override
    public int getComponentType() {
        return 272;
    }
}
