/*
 * Lists common questions. When its view is created it posts an empty-parameter request to
 * selectCommonAll, parses the reply's "items" array with Gson into IssueVo objects kept in vo, and
 * adds one chevron row per entry to a group list. Tapping a row opens HelpDetailActivity with the
 * row text as the title and the content of the matching entry. The request is tagged with the
 * fragment, so tearing down the view cancels a reply still in flight.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.IssueVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpkFragment extends Fragment {
    private View view;
    /**
     * Holds the last parsed question list. The row click listener searches it for the body text,
     * and it is only filled when a reply arrives, which is also when the rows are created.
     */
    private ArrayList<IssueVo> vo;
    private VolleyVO volleyVO;
    /**
     * The argument bundle is empty; nothing in this class reads arguments.
     */
    public static HelpkFragment newInstance() {
        HelpkFragment fragment = new HelpkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh VolleyVO is made for each view, and the request is queued right after inflating,
        // so every recreated view fetches the list again.
        volleyVO=new VolleyVO(getActivity());
        view = inflater.inflate(R.layout.fragment_helpk, container, false);
        ininVolley();
        return view;
    }

    private void ininVolley(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppFeedBackAndAgreementController/selectCommonAll",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Gson gson = new Gson();
                            // getString throws JSONException when the reply has no "items" key,
                            // and so does a reply that isn't a JSON object; both cases show the
                            // "数据异常" dialog instead of building rows.
                            vo = gson.fromJson(object.getString("items"), new TypeToken<ArrayList<IssueVo>>() {}.getType());
                            initItemView(vo);
                        } catch (JSONException e) {
                            DialogMsg.showDialog("数据异常", getActivity());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(getActivity(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The endpoint takes no form fields, so an empty parameter map is sent.
                return new HashMap<>();
            }
        };
        // Tagging with this fragment lets cancelAll(this) in onDestroyView find the request.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view sends the request again, so a reply still pending for this one is dropped.
        volleyVO.getMyQueue().cancelAll(this);
    }

    private void initItemView(ArrayList<IssueVo>list) {
        QMUIGroupListView mGroupListView = view.findViewById(R.id.group_list_item_contact);
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(getActivity());
        // Each IssueVo becomes one row labelled with its title. Two entries with the same title
        // give two rows, and both open the first entry's content, because the click lookup stops
        // at the first match.
        for (IssueVo vo: list) {
            QMUICommonListItemView itemContact = mGroupListView.createItemView(vo.getCommonTitle());
            itemContact.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            section.addItemView(itemContact, onClickListener);
        }
        // All rows go into one section, which is added to the list once per reply.
        section.addTo(mGroupListView);
    }

    /**
     * One listener is shared by every row; it identifies the row only by its displayed text.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof QMUICommonListItemView) {
                QMUICommonListItemView item = (QMUICommonListItemView) view;
                Intent intent=null;
                // The switch has only a default branch, so every row follows the same path to the
                // detail page.
                switch (item.getText().toString()) {
                    default:
                        intent = new Intent(getActivity(), HelpDetailActivity.class);
                        String title=item.getText().toString();
                        intent.putExtra("key",title);
                        // The lookup is an exact title comparison that stops at the first hit. If
                        // no entry matches, no "content" extra is put, and the detail page gets
                        // null for its body.
                        for(IssueVo vo1:vo){
                            if(title.equals(vo1.getCommonTitle())){
                               intent.putExtra("content",vo1.getCommonContent());
                               break;
                            }
                        }
                        startActivity(intent);
                }
            }

        }
    };
}
