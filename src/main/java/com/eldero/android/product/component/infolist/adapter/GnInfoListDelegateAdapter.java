/*
 * Feeds a vlayout DelegateAdapter section with news-style rows built from a list of InfoBean.
 * getItemViewType turns each bean's list-type string, and for types "4" and "5" whether it has an
 * image, into a view type. getLayoutId and getHolder turn that type into a layout and a holder,
 * and onBindViewHolder passes the bean to the holder's setData. Images go through loadImage3_2 or
 * loadImage2_1, which show only default drawables while the save-data preference is on. Audio rows
 * share one MediaPlayer, the playstate flag, each bean's isVideoShow flag and a one-second Timer
 * that writes elapsed/total time into the active row.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.QMUIAlignMiddleImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GnInfoListDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  /**
   * These view-type ids are used by getItemViewType, getLayoutId and getHolder, so a change must
   * be made in all three. LEFT_PIC, RIGHT_PIC and COMMENT_NUM share OnePicHolder, and LEFT_ONE_PIC
   * and RIGHT_ONE_PIC share OneAndTwoPicHolder. Layouts still differ between LEFT_PIC and
   * RIGHT_PIC, and between LEFT_ONE_PIC and RIGHT_ONE_PIC.
   */
  private final int ONLY_TITLE_TYPE = 0;/*无图标题，图集*/
  private final int TIME_TYPE = 1; /*新闻、公告-标题+告知时间：*/
  private final int SUBTEXT_TYPE = 2;/*新闻、公告-标题+副标题（摘要）*/
  private final int LEFT_PIC_TYPE = 3;/*新闻-左图+标题+时间；问答*/
  private final int RIGHT_PIC_TYPE = 4;/*新闻-标题+右图+时间*/
  private final int THREE_PIC_TYPE = 5;/*新闻-标题+三图+时间：*/
  private final int BIG_PIC_TYPE = 6;/*新闻-标题+大图+来源+时间：*/
  private final int LEFT_ONE_PIC_TYPE = 7;/*新闻-1+2 类型*/
  private final int RIGHT_ONE_PIC_TYPE = 8;/*新闻-2+1 类型*/
  private final int COMMENT_NUM_TYPE = 9; /* 列表-评论：*/
  private final int BIG_VIDEO_TYPE = 10;/*新闻-标题+大图+来源+时间（视频）*/
  private final int LEFT_VIDEO_TYPE = 11;/*新闻-标题+左图+时间（视频）*/
  private final int TAG_TYPE = 12; /*新闻-标题+左图+时间  标签带颜色*/
  private final int VOICE_TYPE = 13; //新闻   左图   标题  时间(音频)
  private final int COLUMN_TITLE_TYPE = 20;//栏目标题 带更多

  /**
   * Backing list for every position. notifyRefresh(List) keeps the caller's list object itself, so
   * notifyMore later appends into that same object and getInfos returns it.
   */
  protected List<InfoBean> mInfos = new ArrayList<>();
  /**
   * Returned as-is by onCreateLayoutHelper, so it decides how this section is laid out in the
   * vlayout host.
   */
  protected LayoutHelper mLayoutHelper;
  /**
   * Stays null until setOnItemClickListener is called. While it is null, row taps are dropped.
   */
  protected OnItemClickListener mOnItemClickListener = null;
  /**
   * Serves as the Context for title icons and audio sources, and as the target of runOnUiThread in
   * the timer task.
   */
  private Activity mActivity;
  private OnMoreClickListener mOnMoreClickListener;
  /**
   * Read only in the constructor and in notifyRefresh(). A change to the stored preference reaches
   * the list only after one of them runs.
   */
  private boolean issaveflowopen ;//省流量模式是否打开 true-打开 ;false-没打开
  /**
   * Position of the audio row of the last playAudio call that set a source; -1 until then.
   */
  private int curPlaypos = -1;
  /**
   * Only states 1 and 2 let a tap on the same row pause or resume. State 0 makes playAudio build a
   * new player.
   */
  private int playstate = 0; //0:初始   1:播放    2:暂停
  /**
   * One player serves all audio rows. It is null before the first playAudio and after
   * releaseAudio, and that null is what sends playAudio down its first-play branch.
   */
  private MediaPlayer player;
  /**
   * Length of the prepared track in whole seconds, taken as getDuration()/1000. For example,
   * 200500 ms gives 200.
   */
  private int time;
  /**
   * runTime creates the timer and task together, and stopTimer cancels and nulls both, so at most
   * one repeating task exists. A cancelled Timer cannot schedule again, so each start needs a
   * fresh one.
   */
  private Timer timer;
  private TimerTask task;
  /**
   * Elapsed seconds, shown as the first half of the time text. It is reset to 0 whenever a track
   * starts, fails or ends.
   */
  private int num = 0;

  /**
   * Reads the save-data flag once here. It defaults to false when the key is absent.
   */
  public GnInfoListDelegateAdapter(LayoutHelper layoutHelper, Activity activity) {
    this.mLayoutHelper = layoutHelper;
    this.mActivity = activity;
    issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
  }

  public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  public void setListener(final OnMoreClickListener onMoreClickListener) {
    this.mOnMoreClickListener = onMoreClickListener;
  }

  /**
   * Rebinds every row against the new list. The list is held, not copied.
   */
  public void notifyRefresh(List<InfoBean> infoList) {
    mInfos = infoList;
    notifyDataSetChanged();
  }

  /**
   * Adds to the current list in place. The whole section is rebound, not only the new range.
   */
  public void notifyMore(List<InfoBean> infoList) {
    mInfos.addAll(infoList);
    notifyDataSetChanged();
  }

  /**
   * Keeps the current list but re-reads the save-data flag, so images either load or fall back to
   * the default drawables on rebind.
   */
  public void notifyRefresh() {
    issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mLayoutHelper;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates without attaching, because RecyclerView adds the row itself. getHolder then wraps
    // the view in the holder that matches the layout.
    View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    return getHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The holder classes are unrelated, so the order of these checks does not matter. A holder
    // class missing from this chain would be left unfilled but would still get the click listener
    // below.
    if (holder instanceof OnlyTitleHolder) {
      ((OnlyTitleHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof TimeHolder) {
      ((TimeHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof SubtextHolder) {
      ((SubtextHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof OnePicHolder) {
      ((OnePicHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof ThreePicHolder) {
      ((ThreePicHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof BigPicHolder) {
      ((BigPicHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof OneAndTwoPicHolder) {
      ((OneAndTwoPicHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof BigVideoHolder) {
      ((BigVideoHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof LeftVideoHolder) {
      ((LeftVideoHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof TagHolder) {
      ((TagHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof VoiceHolder) {
      ((VoiceHolder) holder).setData(mInfos.get(position), position);
    } else if (holder instanceof ColumnTitleHolder) {
      ((ColumnTitleHolder) holder).setData(mInfos.get(position), position);
    }

    // The listener is replaced on every bind and captures this bind's position, so a tap reports
    // where the row was when last bound. Taps do nothing while no listener is set or the list is
    // empty.
    holder.itemView.setOnClickListener(v -> {
      if (mOnItemClickListener != null && mInfos.size() > 0) {
        mOnItemClickListener.onItemClick(mInfos.get(position), position);
      }
    });
  }

  /**
   * Must stay in step with getLayoutId. Each holder binds views by id, so pairing a holder with a
   * layout that lacks those ids throws while the holder is being built. Unknown types fall back to
   * OnlyTitleHolder, matching the title-only fallback layout.
   */
  public RecyclerView.ViewHolder getHolder(View v, int viewType) {
    if (viewType == ONLY_TITLE_TYPE) {
      return new OnlyTitleHolder(v);
    } else if (viewType == TIME_TYPE) {
      return new TimeHolder(v);
    } else if (viewType == SUBTEXT_TYPE) {
      return new SubtextHolder(v);
    } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
      return new OnePicHolder(v);
    } else if (viewType == THREE_PIC_TYPE) {
      return new ThreePicHolder(v);
    } else if (viewType == BIG_PIC_TYPE) {
      return new BigPicHolder(v);
    } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
      return new OneAndTwoPicHolder(v);
    } else if (viewType == BIG_VIDEO_TYPE) {
      return new BigVideoHolder(v);
    } else if (viewType == LEFT_VIDEO_TYPE) {
      return new LeftVideoHolder(v);
    } else if (viewType == TAG_TYPE) {
      return new TagHolder(v);
    } else if (viewType == VOICE_TYPE){
      return new VoiceHolder(v);
    } else if (viewType == COLUMN_TITLE_TYPE){
      return new ColumnTitleHolder(v);
    } else {
      return new OnlyTitleHolder(v);
    }
  }

  @Override
  public int getItemCount() {
    return mInfos.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type comes from the bean's list-type string. The image url only matters for "4" and "5".
    InfoBean resource = mInfos.get(position);
    String picstr = resource.getImageurl();
    String infostyle = resource.getListType();
    if ("1".equals(infostyle)) {
      //1 无图标题，图集
      return ONLY_TITLE_TYPE;
    } else if ("2".equals(infostyle)) {
      //2 获取时间
      return TIME_TYPE;
    } else if ("3".equals(infostyle)) {
      //3 副标题
      return SUBTEXT_TYPE;
    } else if ("4".equals(infostyle)) {
      //4 左图
      if (picstr != null && !"".equals(picstr)) {
        return LEFT_PIC_TYPE;
      } else {
        return TIME_TYPE;
      }
    } else if ("5".equals(infostyle)) {
      //5 右图
      if (picstr != null && !"".equals(picstr)) {
        return RIGHT_PIC_TYPE;
      } else {
        return TIME_TYPE;
      }
    } else if ("6".equals(infostyle)) {
      //6 三图
      return THREE_PIC_TYPE;
    } else if ("7".equals(infostyle)) {
      //7 大图 来源:
      return BIG_PIC_TYPE;
    } else if ("8".equals(infostyle)) {
      //8:一大图，二小图
      return LEFT_ONE_PIC_TYPE;
    } else if ("9".equals(infostyle)) {
      //9:二小图，一大图
      return RIGHT_ONE_PIC_TYPE;
    } else if ("10".equals(infostyle)) {
      //10 列表评论样式
      return COMMENT_NUM_TYPE;
    } else if ("11".equals(infostyle)) {
      //11 视频大图 来源：时间:
      return BIG_VIDEO_TYPE;
    } else if ("12".equals(infostyle)) {
      //12左图视频标题，来源，时间
      return LEFT_VIDEO_TYPE;
    } else if ("13".equals(infostyle)) {
      //13:标签（带颜色）
      return TAG_TYPE;
    } else if ("14".equals(infostyle)) {
      //14:音频样式
      return VOICE_TYPE;
    } else if (StringUtils.isEmpty(infostyle)){
      // A list type that StringUtils.isEmpty accepts marks a column heading row, which binds
      // getResName instead of a title.
      return COLUMN_TITLE_TYPE;
    } else {
      // Any other unrecognised list type, such as "15", is shown as a right-picture row.
      return RIGHT_PIC_TYPE;
    }
  }

  /**
   * Returns the live list. Changes made through it show after the next notify call.
   */
  public List<InfoBean> getInfos() {
    return mInfos;
  }

  /**
   * Loads url cropped to fill the view, with general_default_imagebg3_2 as both placeholder and
   * error image. In save-data mode no request is made and only that drawable is set.
   */
  private void loadImage3_2 (ImageView imageView,String url){
    if (!issaveflowopen){
      new LoaderUtils.Builder().into(imageView)
          .load(url)
          .centerCrop()
          .placeholder(R.drawable.general_default_imagebg3_2)
          .error(R.drawable.general_default_imagebg3_2).show();
    } else {
      imageView.setImageResource(R.drawable.general_default_imagebg3_2);
    }
  }

  /**
   * Same as loadImage3_2, but with general_default_imagebg2_1. It is used for the big picture and
   * the video thumbnail.
   */
  private void loadImage2_1 (ImageView imageView,String url){
    if (!issaveflowopen){
      new LoaderUtils.Builder().into(imageView)
          .load(url)
          .centerCrop()
          .placeholder(R.drawable.general_default_imagebg2_1)
          .error(R.drawable.general_default_imagebg2_1).show();
    } else {
      imageView.setImageResource(R.drawable.general_default_imagebg2_1);
    }
  }

  /**
   * Example: infoType "6" with str "Talk" builds "  Talk", and the video icon covers index 0,
   * leaving one space before the title. Any infoType other than "5" to "9" gets str as plain text,
   * without the leading spaces.
   */
  private void setTitleByInfotype(String infoType,String poiType,String str,TextView view){
    Drawable drawable = null;
    String text = "  ";

    SpannableString spannable = new SpannableString(text+str);

    if ("5".equals(infoType)){
      drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_link_icon);
    } else if ("6".equals(infoType)){
      drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_video_icon);
    } else if ("7".equals(infoType)){
      // poiType "3" picks the street icon. Any other poiType, null included, picks the map icon.
      if ("3".equals(poiType)){
        drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsstreet_icon);
      } else {
        drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsmap_icon);
      }
    } else if ("8".equals(infoType) || "9".equals(infoType)){
      drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_topic_icon);
    } else {
      view.setText(str);
    }

    if (drawable != null){
      // An ImageSpan draws at the drawable's bounds, so without this call the icon would have zero
      // size. The intrinsic size keeps it at its natural size.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      // 图标替换第一个空格，垂直居中
      spannable.setSpan(new QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      view.setText(spannable);
    }

  }

  /**
   * A first call creates the player. A tap on a different row, or on the same row while its player
   * is not prepared, replaces the player, and a repeat tap on the same row otherwise toggles pause
   * and resume through playstate.
   */
  private void playAudio (String url,int position,ImageView iv,TextView tv){
    // Parsed once. The same Uri feeds whichever player this call prepares.
    Uri myUri = Uri.parse(url);
    if (player == null){
      player = new MediaPlayer();
      try {
        // If the source fails, a toast shows and the method returns before curPlaypos is updated.
        player.setDataSource(mActivity, myUri);
      } catch (IOException e) {
        e.printStackTrace();
        ToastUtils.showShort("音频播放失败");
        return;
      }
      // Preparation runs asynchronously. Playback, duration and row state are set only in the
      // prepared callback.
      player.prepareAsync();
      // First-play path: the tapped row's icon and time view are updated directly and the timer
      // starts on them, with no list rebind.
      player.setOnPreparedListener(mediaPlayer -> {
        player.start();
        time = player.getDuration()/1000;
        playstate = 1;
        num = 0;
        runTime(tv);
        iv.setImageResource(R.drawable.audio_state_stop);
        // Guards against the list having shrunk while the track was preparing.
        if (position < mInfos.size()) {
          mInfos.get(position).isVideoShow = true;
        }
      });

      // reset returns the player to idle, and playstate 0 makes the next tap rebuild it. Returning
      // false reports the error as unhandled; no completion listener is set, so nothing further
      // runs.
      player.setOnErrorListener((mediaPlayer, what, extra) -> {
        player.reset();
        playstate = 0;
        for (InfoBean bean : mInfos) {
          bean.isVideoShow = false;
        }
        num = 0;
        notifyDataSetChanged();
        ToastUtils.showShort("音频播放失败");
        return false;
      });

    } else {
      // A different row, or a row whose player is not prepared (playstate 0: preparing, reset
      // after an error, or finished): if the old player is playing, it is stopped and its timer
      // cancelled; it is released, then a new player is prepared for the new URL.
      if (position != curPlaypos || playstate == 0){
        // Only a playing player has a running timer. Pausing, here or in stopAudio, already
        // stopped it.
        if (player.isPlaying()){
          player.stop();
          stopTimer();
        }
        // The old player is released before the new one is built, so at most one player exists at
        // a time.
        player.release();
        player = new MediaPlayer();
        // Marks the new player as unprepared. A second tap before preparation finishes therefore
        // builds yet another player.
        playstate = 0;
        try {
          player.setDataSource(mActivity, myUri);
        } catch (IOException e) {
          e.printStackTrace();
          ToastUtils.showShort("音频播放失败");
          return;
        }
        player.prepareAsync();
        // Replacement path: clears every row's flag, marks only this row and rebinds.
        // VoiceHolder.setData then shows the playing icon and restarts the timer on that row's
        // time view, so no timer is started here.
        player.setOnPreparedListener(mediaPlayer -> {
          player.start();
          time = player.getDuration()/1000;
          playstate = 1;
          for (InfoBean bean : mInfos) {
            bean.isVideoShow = false;
          }
          if (position < mInfos.size()) {
            mInfos.get(position).isVideoShow = true;
          }
          num = 0;
          notifyDataSetChanged();
        });
        // Same reset as the first-play error path, but with no toast.
        player.setOnErrorListener((mediaPlayer, what, extra) -> {
          player.reset();
          playstate = 0;
          for (InfoBean bean : mInfos) {
            bean.isVideoShow = false;
          }
          num = 0;
          notifyDataSetChanged();
          return false;
        });
      } else {
        // Same row, already prepared. Playing pauses and stops the timer; paused resumes and
        // restarts the timer on tv. The elapsed count is read back from the player, so it
        // continues where it stopped.
        if (playstate == 1) {
          player.pause();
          playstate = 2;
          iv.setImageResource(R.drawable.audio_state_initial);
          stopTimer();
        } else {
          player.start();
          playstate = 1;
          iv.setImageResource(R.drawable.audio_state_stop);
          runTime(tv);
        }
      }
    }
    // Recorded on every call that set a source, so the next tap on this row toggles instead of
    // preparing again once the player is prepared.
    curPlaypos = position;
  }

  /**
   * Formats seconds as mm:ss, padding each part to two digits. Minutes are not folded into hours:
   * 65 gives "01:05" and 3725 gives "62:05".
   */
  public String getTimeStr(int time) {
    StringBuilder sb = new StringBuilder();
    String minuteStr = String.valueOf(time/60);
    if (minuteStr.length() == 1){
      minuteStr = "0"+minuteStr;
    }
    sb.append(minuteStr).append(":");

    String secondStr = String.valueOf(time%60);
    if (secondStr.length() == 1){
      secondStr = "0"+secondStr;
    }
    sb.append(secondStr);
    return sb.toString();

  }

  /**
   * Builds "elapsed/total" in the same mm:ss form. For example, num 65 and time 200 give
   * "01:05/03:20".
   */
  private String getAudioTime (int num, int time){
    StringBuilder sb = new StringBuilder();
    String minuteStr = String.valueOf(num/60);
    if (minuteStr.length() == 1){
      minuteStr = "0"+minuteStr;
    }
    sb.append(minuteStr).append(":");

    String secondStr = String.valueOf(num%60);
    if (secondStr.length() == 1){
      secondStr = "0"+secondStr;
    }
    sb.append(secondStr).append("/");

    String minute = String.valueOf(time/60);
    if (minute.length() == 1){
      minute = "0"+minute;
    }
    sb.append(minute).append(":");

    String second = String.valueOf(time%60);
    if (second.length() == 1){
      second = "0"+second;
    }
    sb.append(second);
    return sb.toString();
  }

  /**
   * Starts a tick only when no task exists, so repeated calls keep the first task and the TextView
   * it captured. A caller that needs another row's view must call stopTimer first, as
   * VoiceHolder.setData does.
   */
  public void runTime(TextView tv) {
    if (timer == null) {
      timer = new Timer();
    }
    if (task == null) {
      task = new TimerTask() {
        @Override
        public void run() {
          // The Timer thread only posts work. The player and views are touched on the UI thread.
          mActivity.runOnUiThread(() -> {
            if (player != null) {
              // Elapsed time is read from the player position rather than counted from ticks, so
              // pauses and late ticks cannot shift it.
              num = player.getCurrentPosition() / 1000;
            }
            String audioTime = getAudioTime(num, time);
            // The timer runs only while playing, so a player that is neither playing nor paused
            // (a tick queued just before a pause) has reached its end or failed: flags are
            // cleared, the timer is stopped, the next tap prepares the track again and rows rebind
            // as idle.
            if (player != null && (player.isPlaying() || playstate == 2)) {
              tv.setText(audioTime);
            } else {
              for (InfoBean bean : mInfos) {
                bean.isVideoShow = false;
              }
              stopTimer();
              playstate = 0;
              num = 0;
              notifyDataSetChanged();
            }
          });
        }
      };
      // The first tick runs at once, then one every 1000 ms.
      timer.schedule(task, 0, 1000);
    }
  }

  /**
   * Pauses without releasing, and leaves curPlaypos and the row flag unchanged. playstate 2 makes
   * the next tap on the same row resume, and a rebind shows that row as paused with its frozen
   * elapsed/total text.
   */
  public void stopAudio() {
    if (player != null && player.isPlaying()) {
      player.pause();
      playstate = 2;
      stopTimer();
    }
  }

  /**
   * Releases the player and cancels the timer, for when the screen holding the list is destroyed.
   */
  public void releaseAudio() {
    // The timer is cancelled first. The player field is then nulled, so the next playAudio takes
    // the first-play path with a new player.
    stopTimer();
    if (player != null) {
      player.release();
      player = null;
    }
  }

  /**
   * Cancels and drops both objects, so the next runTime builds fresh ones instead of reusing a
   * cancelled Timer.
   */
  private void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (task != null) {
      task.cancel();
      task = null;
    }
  }

  /**
   * Gives the layout for each view type. COMMENT_NUM_TYPE reuses the left-picture layout, and
   * unknown types fall back to the title-only layout, matching getHolder.
   */
  public int getLayoutId(int viewType) {
    if (viewType == ONLY_TITLE_TYPE) {
      return R.layout.infolist_item_onlytitle;
    } else if (viewType == TIME_TYPE) {
      return R.layout.infolist_item_titletime;
    } else if (viewType == SUBTEXT_TYPE) {
      return R.layout.infolist_item_nopic;
    } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
      return R.layout.infolist_item_leftpic;
    } else if (viewType == RIGHT_PIC_TYPE) {
      return R.layout.infolist_item_rightpic;
    } else if (viewType == THREE_PIC_TYPE) {
      return R.layout.infolist_item_threepic;
    } else if (viewType == BIG_PIC_TYPE) {
      return R.layout.infolist_item_bigpic;
    } else if (viewType == LEFT_ONE_PIC_TYPE) {
      return R.layout.infolist_item_leftonerighttwo;
    } else if (viewType == RIGHT_ONE_PIC_TYPE) {
      return R.layout.infolist_item_lefttworightone;
    } else if (viewType == BIG_VIDEO_TYPE) {
      return R.layout.infolist_item_bigvideo;
    } else if (viewType == LEFT_VIDEO_TYPE) {
      return R.layout.infolist_item_leftvideo;
    } else if (viewType == TAG_TYPE) {
      return R.layout.infolist_item_tag;
    } else if (viewType == VOICE_TYPE) {
      return R.layout.infolist_item_leftpic_audio;
    } else if (viewType == COLUMN_TITLE_TYPE) {
      return R.layout.infolist_column_more;
    } else {
      return R.layout.infolist_item_onlytitle;
    }
  }

  //外部点击监听
  public interface OnItemClickListener {

    /**
     * Receives the bean and the position captured when the row was last bound.
     */
    void onItemClick(InfoBean resource, int position);
  }

  public interface OnMoreClickListener {
    /**
     * Receives the column's resource id when its "more" text is tapped.
     */
    void onMoreClick(String columnId);
  }

  //1 无图标题，图集
  class OnlyTitleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;

    public OnlyTitleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      // Sets the plain title only, with none of the type icons that setTitleByInfotype adds.
      titleTv.setText(obj.getInfotitle());
    }
  }

  //2 标题展示发布时间
  class TimeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_time)
    TextView timeTv;//发布时间
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;//来源

    public TimeHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      setTitleByInfotype(obj.getInfoType(),obj.getPoitype(),obj.getInfotitle(),titleTv);
      // Both visibility and text are set on every bind, because a recycled row may have shown
      // another source.
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());
      // The time is a numeric string parsed as a long. When it is empty the text is cleared, so a
      // recycled row does not keep its earlier time.
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }
    }
  }

  //3 标题展示副标题（摘要）
  class SubtextHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_time)
    TextView timeTv;//发布时间
    @BindView(R.id.infolist_item_content)
    TextView contentTv;//内容

    public SubtextHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void setData(InfoBean obj, int position) {
      String str = obj.getInfotitle();
      // A title over 25 chars keeps its first 25 plus "…", so a 30-char title becomes 26 chars.
      // Truncation happens before setTitleByInfotype adds its two leading spaces, so they are not
      // counted.
      if (str.length() > 25){
        str = str.subSequence(0,25)+"…";
      }
      contentTv.setText(obj.getTitleSubtext());
      setTitleByInfotype(obj.getInfoType(),obj.getPoitype(),str,titleTv);
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }
    }
  }

  //4 左图、5 右图、10 评论数  带时间
  class OnePicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;

    public OnePicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }

    public void setData(InfoBean obj, int position) {
      setTitleByInfotype(obj.getInfoType(),obj.getPoitype(),obj.getInfotitle(),titleTv);
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());
      // A count of 12 shows as "12评". A count of 0 or less leaves the slot empty.
      if ("10".equals(obj.getListType())) {
        // 以评论数代替发布时间
        String str = obj.getCommentcount() > 0 ? obj.getCommentcount() + "评" : "";
        timeTv.setText(str);
      } else {
        if (!StringUtils.isEmpty(obj.getTime())) {
          String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
          timeTv.setText(time);
        } else {
          timeTv.setText("");
        }
      }

      String url = obj.getImageurl();
      // Only the first of a comma-separated list is shown, so "a.jpg,b.jpg" gives "a.jpg". A null
      // or empty url is passed on as "".
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
      } else {
        url = "";
      }

      loadImage3_2(mImageView,url);

    }
  }

  //6 三图  新闻
  class ThreePicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.imageView1) ImageView mImageView1;
    @BindView(R.id.imageView2) ImageView mImageView2;
    @BindView(R.id.imageView3) ImageView mImageView3;

    public ThreePicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }

    public void setData(InfoBean obj, int position) {
      setTitleByInfotype(obj.getInfoType(),obj.getPoitype(),obj.getInfotitle(),titleTv);
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());

      // Each image is a third of the screen width minus 44dp wide, and 2/3 of that high. At 1080
      // px and 3 px per dp this gives (1080-132)/3 = 316, then 316*2/3 = 210 px.
      int height = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(44))/3*2/3;
      // One params object is shared by all three images and replaces the params from the layout
      // file.
      LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      mImageView1.setLayoutParams(params1);
      mImageView2.setLayoutParams(params1);
      mImageView3.setLayoutParams(params1);

      String url = obj.getImageurl();
      String url1 = "";
      String url2 = "";
      // Two urls fill the first two images and leave the third empty; three or more fill all three
      // from the first three. A string that splits into fewer than two parts, such as "a.jpg,",
      // clears the first url. A single url with no comma stays in the first image.
      if (!StringUtils.isEmpty(url) && url.contains(",")) {
        String[] urls = url.split(",");
        if (urls.length == 2) {
          url = urls[0];
          url1 = urls[1];
        } else if (urls.length > 2) {
          url = urls[0];
          url1 = urls[1];
          url2 = urls[2];
        } else {
          url = "";
        }
      }

      loadImage3_2(mImageView1,url);
      loadImage3_2(mImageView2,url1);
      loadImage3_2(mImageView3,url2);

    }
  }

  //7 大图带来源时间 新闻、公告
  class BigPicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    public BigPicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }

    public void setData(InfoBean obj, int position) {
      titleTv.setText(obj.getInfotitle());
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());

      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }

      String url = obj.getImageurl();
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
        // Applied after the first url is picked, so "p_middle.jpg" becomes "p_big.jpg".
        url = url.replaceAll("_middle","_big");
      } else {
        url = "";
      }

      // Height becomes half the screen width, for example 540 px on a 1080 px screen. The existing
      // params object is changed in place.
      ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
      layoutParams.height = ScreenUtils.getScreenWidth()/2;

      loadImage2_1(mImageView,url);

    }
  }

  //8:一大图，二小图
  //9:二小图，一大图
  class OneAndTwoPicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    @BindView(R.id.bigimage)
    ImageView bigImageView;
    @BindView(R.id.small1)
    ImageView smallOneIv;
    @BindView(R.id.small2)
    ImageView smallTwoIv;

    public OneAndTwoPicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      setTitleByInfotype(obj.getInfoType(),obj.getPoitype(),obj.getInfotitle(),titleTv);
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());

      // Worked sizes at 1080 px and 3 px per dp: content width 1080-102 = 978, big image 652 x
      // 434, each small image 326 wide and (434-30)/2 = 202 high. Two small heights plus the 10dp
      // gap add back up to the big height.
      int width1 = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34);
      int bigwidth = width1*2/3;
      int bigheight = bigwidth*2/3;

      int smallwidth = bigwidth/2;
      int smallheight = (bigheight-DensityUtils.dp2px(10))/2;

      LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(bigwidth, bigheight);
      LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(smallwidth, smallheight);
      bigImageView.setLayoutParams(params1);
      smallOneIv.setLayoutParams(params2);
      smallTwoIv.setLayoutParams(params2);

      String url = obj.getImageurl();
      String url1 = "";
      String url2 = "";
      // Splits urls the same way as ThreePicHolder. The first url goes to the big image and the
      // next two to the small ones.
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          if (urls.length == 2) {
            url = urls[0];
            url1 = urls[1];
          } else if (urls.length > 2) {
            url = urls[0];
            url1 = urls[1];
            url2 = urls[2];
          } else {
            url = "";
          }
        }
      }

      loadImage3_2(bigImageView,url);
      loadImage3_2(smallOneIv,url1);
      loadImage3_2(smallTwoIv,url2);

    }
  }

  //11:新闻-视频（大图展示）
  class BigVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_video)
    JzvdStd mVideo;//视频
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    public BigVideoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }

    public void setData(InfoBean obj, int position) {
      titleTv.setText(obj.getInfotitle());
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());

      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }

      String url = obj.getImageurl();
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
        url = url.replaceAll("_middle","_big");
      } else {
        url = "";
      }

      ViewGroup.LayoutParams layoutParams = mVideo.getLayoutParams();
      // Height is half of the screen width minus 24dp, for example (1080-72)/2 = 504 px at 3 px
      // per dp.
      layoutParams.height = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(24))/2;

      // This is a static field, so the setting applies to every JzvdStd, not only to this row.
      JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
      // The player is given obj.getUrl(), while the thumbnail uses the image url prepared above.
      mVideo.setUp(obj.getUrl(),"",1);
      mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      loadImage2_1(mVideo.thumbImageView,url);
    }
  }

  //12:新闻-左图+标题+时间（视频）
  class LeftVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;//图片
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    public LeftVideoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      titleTv.setText(obj.getInfotitle());
      sourceTv.setVisibility(StringUtils.isEmpty(obj.getSource())?View.GONE:View.VISIBLE);
      sourceTv.setText(obj.getSource());
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }

      String url = obj.getImageurl();
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
      } else {
        url = "";
      }

      loadImage3_2(mImageView,url);

    }
  }

  //13:新闻-标题+左图+时间  标签带颜色
  class TagHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;//图片
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.item_tag)
    TextView tagTv;

    public TagHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      titleTv.setText(obj.getInfotitle());
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }

      String taghex = obj.getTagcolor();
      String tag = obj.getTagname();
      // The tag shows only when its name is non-empty. Its colour must then be a string that
      // Color.parseColor accepts, such as "#FF5722", or parsing throws IllegalArgumentException.
      if (tag != null && !tag.equals("")) {
        tagTv.setVisibility(View.VISIBLE);
        tagTv.setText(tag);
        tagTv.setTextColor(Color.parseColor(taghex));
      } else {
        tagTv.setVisibility(View.GONE);
      }

      String url = obj.getImageurl();
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
      } else {
        url = "";
      }

      loadImage3_2(mImageView,url);
    }
  }

  //14:新闻-左图+标题+时间(音频)
  class VoiceHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;//标题
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;//图片
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.rl_iv_audio)
    RelativeLayout rl_iv_audio;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.audio_longtime)
    TextView longtime;

    public VoiceHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      titleTv.setText(obj.getInfotitle());
      if (!StringUtils.isEmpty(obj.getTime())) {
        String time = TimeUtils.formatDate1(Long.parseLong(obj.getTime()));
        timeTv.setText(time);
      } else {
        timeTv.setText("");
      }

      String url = obj.getImageurl();
      if (!StringUtils.isEmpty(url)) {
        if (url.contains(",")) {
          String[] urls = url.split(",");
          url = urls[0];
        }
      } else {
        url = "";
      }

      loadImage3_2(mImageView,url);

      // Shows the bean's duration text. For the active row this is replaced below by
      // elapsed/total.
      longtime.setText(obj.getAudiotime());

      // Rebuilt on every bind, so a tap carries this bind's bean, position and views into
      // playAudio. The network check runs before the empty-url check.
      rl_iv_audio.setOnClickListener(v -> {
        if (NetworkUtils.isConnected()) {
          if (StringUtils.isEmpty(obj.getAudiourl())) {
            ToastUtils.showShort("音频文件不存在");
          } else {
            playAudio(obj.getAudiourl(), position, iv_audio, longtime);
          }
        } else {
          ToastUtils.showShort("当前网络不给力");
        }
      });

      // Only the row flagged by the prepared callbacks reaches this branch. If playing, it shows
      // the stop icon and restarts the timer on this row's longtime, because runTime would
      // otherwise keep a task bound to an earlier view. If paused, it shows the initial icon and
      // frozen elapsed/total text.
      if (obj.isVideoShow) {
        //true 当前条目为正在播放的音频
        if (player.isPlaying()) {
          iv_audio.setImageResource(R.drawable.audio_state_stop);
          stopTimer();
          runTime(longtime);
        } else {
          iv_audio.setImageResource(R.drawable.audio_state_initial);
          String audioTime = getAudioTime(num,time);
          longtime.setText(audioTime);
          stopTimer();
        }
      } else {
        // Unflagged rows show the audio_state_playing drawable.
        iv_audio.setImageResource(R.drawable.audio_state_playing);
      }
    }
  }

  //栏目标题
  class ColumnTitleHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.class_title)TextView titleTv;
    @BindView(R.id.class_more)TextView moreTv;

    public ColumnTitleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(InfoBean obj, int position) {
      // Shows getResName, not getInfotitle.
      titleTv.setText(obj.getResName());
      moreTv.setOnClickListener(v ->{
        // A tap that DoubleClickUtils counts as a repeat is ignored. setListener must have been
        // called before any tap, because the listener is not null-checked.
        if (DoubleClickUtils.isDoubleClick()){
          return;
        }
        mOnMoreClickListener.onMoreClick(obj.getResourceId());
      });
    }
  }
}
