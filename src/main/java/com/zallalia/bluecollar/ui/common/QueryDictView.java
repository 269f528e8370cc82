/*
 * Turns dictionary entries from a QueryDictContract presenter into a picker bound to one view.
 * showDict rebuilds the list of names and a name-to-value map. showPickDictType opens a picker
 * over those names, writes the choice into the view and passes the matching value to an optional
 * listener. The chosen index is kept as the view's tag, so the picker reopens on the last choice.
 */
package com.zallalia.bluecollar.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryDictView implements QueryDictContract.View{

    private boolean isShowAll;
    private static final String ALL_TYPE = "全部";
    private List<String> dictName = new ArrayList<>();
    private Map<String,Integer> dictMap = new HashMap<>();
    private Context context;
    private View view;
    private onItemPickChangeListener mListener;

    public void setmListener(onItemPickChangeListener mListener) {
        this.mListener = mListener;
    }

    public QueryDictView(Context context, View view, boolean isShowAll){
        this.isShowAll = isShowAll;
        this.context = context;
        this.view = view;
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDict(List<DictInfo> data) {
        dictName.clear();
        dictMap.clear();
        // The "全部" entry goes first and maps to null, so picking it gives the listener a null
        // value.
        if(isShowAll){
            dictName.add(ALL_TYPE);
            dictMap.put(ALL_TYPE,null);
        }
        // Names double as map keys, so two entries with the same name both appear in the list but
        // both resolve to the later entry's value.
        for(DictInfo dict : data){
            dictName.add(dict.getName());
            dictMap.put(dict.getName(),dict.getValue());
        }

    }

    public List<String> getDictName() {
        return dictName;
    }

    public Map<String, Integer> getDictMap() {
        return dictMap;
    }

    public void showPickDictType(){
        // With no tag, the picker starts at the middle entry: 5 names give index 2, and an empty
        // list gives 0.
        int selected = view.getTag() != null ? (int) view.getTag() : dictName.size()/2;
        PickerDialogHelper.showPickerOption(context, dictName, selected, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(view instanceof InputItemView)
                    ((InputItemView)view).setContent(dictName.get(options1));
                if(view instanceof TextView)
                    ((TextView)view).setText(dictName.get(options1));

                view.setTag(options1);
                if(mListener != null)
                mListener.onItemPick(dictMap.get(dictName.get(options1)));
            }
        });
    }

    public interface onItemPickChangeListener{
        void onItemPick(Integer value);
    }
}
