/*
 * A search screen: a web view shows the search page, and a text box submits queries. A query is
 * submitted either from the keyboard's search action or from the search button. Both routes save
 * it at the front of the UserUtils search list unless an equal entry already exists, then open
 * searchSuccess with the URL-encoded query in a browser. A TextWatcher shows the clear icon only
 * while the box has text. Opening, cancelling and going back all use fade animations.
 */
package com.bravivio.mohu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.views.control.BravivioWebView;
import com.bravivio.mohu.R;
import com.bravivio.mohu.js.JavaScriptWebView;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.UserUtils;

/**
 * 搜索框
 */
public class SearchViewActivity extends BravivioBaseActivity {

    /**
     * 搜索按钮
     */
    private LinearLayout mhSearchBtn;

    /**
     * 搜索加载控件
     */
    private BravivioWebView searchWebView;

    /**
     * 搜索框输入
     */
    private EditText searchEditText;

    /**
     * 搜索框清除
     */
    private ImageView searchEditTextClean;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchview);
        // initView must run first, because initData and both listeners below read the fields it
        // assigns.
        initView();
        initData();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shown for any non-empty text, e.g. a single space, and hidden once the text is
                // empty.
                if (editable.toString().length()>0){
                            searchEditTextClean.setVisibility(View.VISIBLE);
                        }else{
                            searchEditTextClean.setVisibility(View.GONE);
                        }
            }

        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed (true). Other actions
                // return false, so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchEditTextString = searchEditText.getText().toString();
                    if (searchEditTextString.length() > 0) {
                        saveSearchResult(searchEditTextString);
                        // The query is appended URL-encoded, e.g. "a&b" gives searchSuccess +
                        // "a%26b".
                        AIntent.startBrowser(context, ServerUrl.searchSuccess + Uri.encode(searchEditTextString));
                    }

                    // The fade transition is applied even when the query is empty and nothing is
                    // opened.
                    SearchViewActivity.this.overridePendingTransition(
                            android.R.anim.fade_in, android.R.anim.fade_out);
                    return true;
                }
                return false;
            }

        });
    }

    private void initData() {
        searchWebView.initView();
        searchWebView.setLongClick(false);
        searchWebView.setLongText(false);
        searchWebView.getBravivioBaseJavaScript().setTargetClass(JavaScriptWebView.class);
        searchWebView.loadUrl(ServerUrl.searchPage);

    }

    private void initView() {
        mhSearchBtn = getView(R.id.mh_search_btn);
        searchWebView = getView(R.id.mh_search_webView);
        searchEditText = getView(R.id.mh_search_edtext);
        searchEditTextClean = getView(R.id.mh_search_edittext_clean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the search page
        // is reloaded each time this screen returns to the front.
        searchWebView.reload();
    }

    public void onClickSearch(View view) {
        switch (view.getId()) {
            case R.id.mh_search_cancel:
                finish();
                // Set after finish so this screen closes with a fade.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.mh_search_btn:
                String searchEditTextString = searchEditText.getText().toString();
                if (searchEditTextString.length() > 0) {
                    saveSearchResult(searchEditTextString);
                    AIntent.startBrowser(context, ServerUrl.searchSuccess + Uri.encode(searchEditTextString));
                }
                break;
            case R.id.mh_search_edittext_clean:
                // Setting empty text also fires afterTextChanged, which hides the icon as well.
                searchEditText.setText(""); //清除搜索框
                searchEditTextClean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 保存搜索好记录 用作搜历史记录对比是否添加存在 （UserUtils.SearchList）
     */
    private void saveSearchResult(String searchresult) {
        // When getSearchList returns null, nothing is saved.
        if (UserUtils.getSearchList() != null && UserUtils.getSearchList().size() >= 0) {
            boolean existInfo = false; //判断是否存在
            for (int i = 0; i < UserUtils.getSearchList().size(); i++) {
                // String.equals makes the match exact and case-sensitive, so "ab" and "AB" are
                // both kept.
                if (searchresult.equals(UserUtils.getSearchList().get(i))) {
                    existInfo = true;
                }
            }
            if (!existInfo && searchresult.length() > 0) {
                showSearchResultAddList(searchresult);
            }
        }
    }

    /**
     * 添加到list中 并设置list
     */
    private void showSearchResultAddList(String searchresult) {
        // Newest first: a list of [b, a] plus "c" becomes [c, b, a]. The same list object is then
        // handed back to setList.
        UserUtils.getSearchList().add(0, searchresult);
        UserUtils.setList(UserUtils.getSearchList());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same fade as the cancel button.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
