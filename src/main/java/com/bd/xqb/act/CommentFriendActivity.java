/*
 * Lets the user pick one followed user for an @-mention and returns their id and nickname to the
 * caller with RESULT_OK. Followed users come from message/allFollowedUsers as a map of lists. They
 * are flattened into contacts for the full list, or into searchResults when a search key is given.
 * The IME search action sends the trimmed text as that key, and clearing the field brings the full
 * list back. The screen slides in from the bottom and leaves downward.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.FriendContactAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * @好友
 */
public class CommentFriendActivity extends TopBaseActivity {

  @BindView(R.id.etSearch) EditText etSearch;
  @BindView(R.id.indexableLayout) IndexableLayout indexableLayout;

  private FriendContactAdapter friendAdapter;
  /**
   * Full list from the keyless request, shown again whenever the search field is emptied.
   */
  private List<UserBean> contacts = new ArrayList<>();
  /**
   * Emptied before each keyed response is added and when the field is cleared.
   */
  private List<UserBean> searchResults = new ArrayList<>();

  /**
   * 启动
   */
  public static void startForResult(Activity activity) {
    Intent i = new Intent(activity, CommentFriendActivity.class);
    // 112 is the request code CommectActivity matches to receive the chosen user.
    activity.startActivityForResult(i, 112);
    activity.overridePendingTransition(R.anim.act_enter_bottom_to_top, R.anim.act_exit_bottom_to_top);
  }

  private void finishWithUser(UserBean bean) {
    // The launching intent is reused to carry the result extras.
    Intent i = getIntent();
    i.putExtra("userId", bean.id);
    i.putExtra("userNick", bean.nickname);
    setResult(RESULT_OK, i);
    finish();
  }

  /**
   * 好友列表
   */
  private void loadFriends(String key) {
    String url = ApiUrl.apiRoot + "message/allFollowedUsers";
    // A null key loads every followed user; any non-null key, even an empty one, is sent as
    // user_input.
    boolean s = key != null;
    PostRequest r = OkGo.post(url);
    if (s) r.params("user_input", key);

    r.execute(new JsonCallback<Result<Map<String, List<UserBean>>>>() {
      @Override public void onError(Response<Result<Map<String, List<UserBean>>>> response) {
        super.onError(response);
      }

      @Override public void onSuccess(Response<Result<Map<String, List<UserBean>>>> response) {
        if (s) {
          searchResults.clear();
        }
        Map<String, List<UserBean>> data = response.body().data;
        // Every group's users go into one flat list, in the map's iteration order.
        Iterator<List<UserBean>> it = data.values().iterator();
        while (it.hasNext()) {
          List<UserBean> users = it.next();
          for (UserBean ub : users) {
            if (s) {
              searchResults.add(ub);
            } else {
              contacts.add(ub);
            }
          }
        }

        if (s) {
          friendAdapter.a(searchResults);
        } else {
          friendAdapter.a(contacts);
        }
      }
    });
  }

  private void onReset() {
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field restores the full contact list.
        if (s.length() == 0) {
          searchResults.clear();
          friendAdapter.a(contacts);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Returns true to mark the search action handled; other actions fall through to default
          // handling.
          String key = etSearch.getText().toString().trim();
          loadFriends(key);
          return true;
        }
        return false;
      }
    });
  }

  @Override public void finish() {
    super.finish();
    // Called after super.finish so this exit animation replaces the default one.
    overridePendingTransition(0, R.anim.act_exit_top_to_bottom);
  }

  public void initList() {
    indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    //设置Adapter
    friendAdapter = new FriendContactAdapter(this);
    indexableLayout.setAdapter(friendAdapter);
    //设置中间Dialog
    indexableLayout.setOverlayStyle_Center();
    //设置比较模式
    indexableLayout.setCompareMode(0);

    List<String> ls = new ArrayList<>();
    // One empty-string entry gives the fixed top section a single placeholder item.
    ls.add("");
    FriendHeaderSection s = new FriendHeaderSection(null, null, ls);
    //添加固顶区域
    indexableLayout.a(s);
    //设置点击监听
    friendAdapter.a(new me.yokeyword.indexablerv.c.b<UserBean>() {
      @Override public void a(View v, int sectionIndex, int position, UserBean entity) {
        // Entries with a negative section index are ignored and do not close the screen.
        if (sectionIndex >= 0) {
          finishWithUser(entity);
        }
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_comment_friend);
    setBackIcon(R.drawable.icon_close_white_1);
    setTopTitle("@好友");
    initList();
    onReset();
    // Null key: the first load fills the full contact list.
    loadFriends((String) null);
  }

  /**
   * 固顶
   */
  class FriendHeaderSection extends me.yokeyword.indexablerv.e {
    public FriendHeaderSection(String name, String pinyin, List datas) {
      super(name, pinyin, datas);
    }

    @Override public int a() {
      // Returns 1, matching the single placeholder entry.
      return 1;
    }

    @Override public RecyclerView.ViewHolder a(ViewGroup parent) {
      // Inflated without attaching to the parent.
      View v = LayoutInflater.from(self).inflate(R.layout.item_friend_header, parent, false);
      return new HeaderViewHolder(v);
    }

    /**
     * Nothing is bound, so the header shows only what item_friend_header defines.
     */
    @Override public void a(RecyclerView.ViewHolder holder, Object item) {

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
      public HeaderViewHolder(View itemView) {
        super(itemView);
      }
    }
  }
}
