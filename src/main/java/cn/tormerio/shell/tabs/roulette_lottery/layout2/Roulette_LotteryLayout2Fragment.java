/*
 * Runs a scratch-card lottery screen. On resume it either reuses the lottery info it already holds
 * or fetches the current activity from the server. Every server reply arrives in
 * `httpRequestDidFinish` or `httpRequestDidFail`, which compare the reply's URL with the
 * `drawActivityUrl`, `drawingUrl` and `addRecordUrl` fields to tell which request it answers. A
 * draw request returns a prize name, which is placed under the erasable layer, and `eraseView`
 * calls `ShowResult` once the user has scratched. `ShowResult` counts the attempt and stores the
 * count in preferences keyed by day and activity id. It then either asks a winner for contact
 * details, which `submitRecord` posts, or offers another draw while `attendTimes - drawCount`
 * stays positive.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.EraseScrollView;
import cn.tormerio.base.views.EraseView;
import cn.tormerio.base.views.PhoneInputDialog;
import cn.tormerio.base.views.SingleButtonDialog;
import cn.tormerio.base.views.ResultTextListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.DrawActivity;
import cn.tormerio.base.vo.nh.RouletteLotteryInfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click handler for the two tab buttons, HTTP listener, `ResultTextListener` for
 * `eraseView` (`ShowResult`, `ShowTextHit`, `hideTextHit`) and cancel listener for both loading
 * dialogs.
 */
@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Roulette_LotteryLayout2Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, ResultTextListener, LoadingCancelListener {
    // 上下文
    protected Context context;
    // 网络请求
    private HttpRequester httpRequest;
    // Each URL is assigned just before its request is posted, and the HTTP callbacks route replies
    // by `equals` on these fields. `drawingUrl` stays null until the first draw request, so until
    // then no reply can match it.
    protected String drawActivityUrl, drawingUrl, serverUrl;
    String addRecordUrl;
    protected LoadingDialog loadingDialog;
    // 无数据时的提示界面
    protected AppsEmptyView emptyView;
    private LinearLayout contentLayout, waveLayout;
    protected LoadingDialog submitDialog;
    private EraseScrollView scrollView;
    // Number of draws allowed. It comes from the activity info and is replaced by the draw reply's
    // value only when that value is positive. Draws left are always computed as `attendTimes -
    // drawCount`.
    private int attendTimes;
    private RelativeLayout eraseContent;
    private Bitmap backgroundBitmap;
    // view：背景
    private AppsImageView backgroundImage;
    private HashMap<String, Object> imageParams = new HashMap<String, Object>();
    // 左右按钮
    private LinearLayout leftButton, rightButton;
	// 标记左右按钮是否选中
	private boolean leftSelected = true;
	// 奖品说明
    private WebView prizeWebView, descWebView;
    // 获取的抽奖对象
    private DrawActivity drawActivity;
    // 抽奖信息
    RouletteLotteryInfor lotteryInfo;
    // 刮中的奖品下标
    int winIndex = -1;
    // 顶部背景容器
    private RelativeLayout containerLayout;
    // 刮奖
    EraseView eraseView;
    private TextView prizeNameText;
    // 刮奖提示
    private TextView hitTextView;
    
    // 已刮次数
    private int drawCount = 0;
    
    // No-argument constructor so the framework can re-create the fragment; the other constructor
    // hands the activity and container id to `AppsRootFragment`.
    public Roulette_LotteryLayout2Fragment(){
    	
    }
    
    public Roulette_LotteryLayout2Fragment(AppsFragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    /**
     * 左右按钮点击切换说明
     */
    @Override
    public void onClick(View v) {
        // Each branch returns early when its page is already visible, so a repeated tap changes
        // nothing. Otherwise it swaps the two button backgrounds and shows only its own page.
        if (v.equals(leftButton)) {
            if(prizeWebView.getVisibility() == View.VISIBLE){
            	return;
            }
            leftSelected = true;
            leftButton.setBackgroundResource(R.drawable.lottery_layout2_select_left_bg);
            rightButton.setBackgroundResource(R.drawable.lottery_layout2_unselect_right_bg);
            prizeWebView.setVisibility(View.VISIBLE);
            descWebView.setVisibility(View.GONE);
        }
        if (v.equals(rightButton)) {
            if(descWebView.getVisibility() == View.VISIBLE){
            	return;
            }
            leftSelected = false;
            rightButton.setBackgroundResource(R.drawable.lottery_layout2_select_left_bg);
            leftButton.setBackgroundResource(R.drawable.lottery_layout2_unselect_right_bg);
            prizeWebView.setVisibility(View.GONE);
            descWebView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取上下文
        context = getActivity();
        // 创建一个HttpRequester
        httpRequest = new HttpRequester(getActivity());
        // Base server address; `initData` and `indrawData` append their action paths to it.
        serverUrl = AppsDataInfo.getInstance(context).getServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read here because the view can be re-created after `onCreate`.
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_tabs_roulette_lottery_layout2_view, container, false);
        /** * 加载中弹出提示框，想取消，有个事件回调 */
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        /** * 提交中弹出提示框 */
        submitDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        // Must run here, because `onResume` and the HTTP callbacks use the views it looks up.
        initView(v);
        return v;
    }
    
    @Override
    public void onResume() {
    	// Reason 1 with info already loaded: if draws remain, the views are refreshed and a new
    	// draw is requested, so every resume with draws left posts one draw request. With no draws
    	// left the content stays visible but scratching is disabled. With no info, or any other
    	// reason, the activity info is fetched again.
    	if(lotteryInfo!=null&&lotteryInfo.getReason()==1){
    		if(attendTimes - drawCount>0){
    			contentLayout.setVisibility(View.VISIBLE);
    			ReFreashView();
    			indrawData();
    		}else{
    			contentLayout.setVisibility(View.VISIBLE);
        		eraseView.canErase = false;
        		eraseView.setVisibility(View.INVISIBLE);
        		hitTextView.setVisibility(View.INVISIBLE);
        		ReFreashView();
    		}
    		
    	}else{
    		initData();
    	}
    	
    	super.onResume();
    }
    
    @Override
    public void onDestroyView() {
    	// Stores the used-draw count so it survives leaving the screen.
    	saveattendTimes();
    	super.onDestroyView();
    }
    
    public void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizetabId", fragmentInfo.getCustomizeTabId());
        params.put("jsoncallback", "apps123callback");
        // 获取当前活动的信息
        drawActivityUrl = new StringBuffer().append(serverUrl).append(
                "/Apps123/wechat_getDrawActivity.action").toString();
        if (loadingDialog != null)
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        // The reply is matched against `drawActivityUrl` in the HTTP callbacks.
        httpRequest.post(this, drawActivityUrl, params);
    }

    @SuppressLint("SetJavaScriptEnabled")
    // view初始化
    public void initView(View v) {
        containerLayout = (RelativeLayout) v.findViewById(R.id.relative_layout);
        eraseView = (EraseView)v.findViewById(R.id.eraseview);
        // Scratching stays off until a draw reply supplies a prize name and sets `canErase` to
        // true.
        eraseView.canErase = false;
        prizeNameText = (TextView)v.findViewById(R.id.textView1);
        eraseContent = (RelativeLayout)v.findViewById(R.id.earse_content);
        leftButton = (LinearLayout) v.findViewById(R.id.linearLayout2_button1);
        rightButton= (LinearLayout) v.findViewById(R.id.linearLayout2_button2);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        
        // 奖品说明
        contentLayout = (LinearLayout) v.findViewById(R.id.lottery_layout2_content);
        // Hidden until the activity info arrives.
        contentLayout.setVisibility(View.INVISIBLE);
        prizeWebView = (WebView) v.findViewById(R.id.lottery_layout2_setting);
        descWebView = (WebView) v.findViewById(R.id.lottery_layout2_desc);
        prizeWebView.setVisibility(View.GONE);

        descWebView.setVisibility(View.GONE);

        hitTextView=(TextView)v.findViewById(R.id.hit_erase);
        // The erase view reports scratch progress and completion back through this fragment's
        // `ResultTextListener` methods.
        eraseView.setshowTextHitListen(this);
        
        backgroundImage = (AppsImageView) v.findViewById(R.id.bg_image);
        emptyView = (AppsEmptyView) v.findViewById(R.id.lottery_empty);
        // The empty view is sized to the full splash-screen dimensions.
        emptyView.getLayoutParams().width = AppsSplashActivity.screenWidth;
        emptyView.getLayoutParams().height = AppsSplashActivity.screenHeight;
        
        waveLayout = (LinearLayout) v.findViewById(R.id.wave_linearout);
        
        // The banner height scales with screen width, e.g. 720 px wide gives (int)(720 × 0.578125)
        // = 416 px for both the container and the background image.
        int mBackgroundHeight = (int) (AppsFragmentContainerActivity.screenWidth * 0.578125f);
        containerLayout.getLayoutParams().height = mBackgroundHeight;
        backgroundImage.getLayoutParams().height = mBackgroundHeight;

        Bitmap waveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.draw_wave_bg);
       
        // Tiles are laid out at half the bitmap's pixel size.
        int width = waveBitmap.getWidth()/2;
        int height = waveBitmap.getHeight()/2;
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // When the screen width is an exact multiple of the half-width tile, the count is the
        // quotient. Otherwise it is the screen width divided by the full bitmap width, plus one.
        // Example: screen 1080, bitmap 200 → tile 100, 1080 % 100 = 80, so 1080 / 200 + 1 = 6
        // tiles.
        int imageCount = AppsFragmentContainerActivity.screenWidth % width == 0 ? AppsFragmentContainerActivity.screenWidth/width
                : AppsFragmentContainerActivity.screenWidth / waveBitmap.getWidth() + 1;
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.draw_wave_bg);
            waveLayout.addView(imageView, params);
        }
       
        scrollView = (EraseScrollView)v.findViewById(R.id.mscrollview);
        scrollView.setIgnoreView(backgroundImage);
        eraseView.setVisibility(View.INVISIBLE);
        eraseContent.setVisibility(View.INVISIBLE);
    }

    /** * HTTP 请求失败时的回调。 */
    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
        // Whatever request failed, both loading dialogs are closed first.
        onCancelLoadingDialog();
        if(submitDialog.isShowing()){
        	submitDialog.dismiss();
        }
        // Failure handling depends on the request. An activity fetch hides the content, a draw
        // offers the network dialog, and a record submission shows a failure dialog.
        if (url.equals(drawActivityUrl)) {
            contentLayout.setVisibility(View.GONE);
        }else if(url.equals(drawingUrl)){
            NetworkNotSmoothDialog();
        }else if(url.equals(addRecordUrl)){
        	SingleButtonDialog dialog =new SingleButtonDialog(context);
        	dialog.show();
        	dialog.setTimesDialogMessage(R.string.sumbit_faile);
        	dialog.setDialogTimesSumitButText(R.string.sure);
        	dialog.setDialogBtClickinterfaceListen(new SubmitFailListener(this, dialog));
        }
    }

    /**
     * HTTP 请求成功时的回调。
     * @param requester
     * @param url
     * @param response Json格式的字符串
     */
    @Override
    public void httpRequestDidFinish(HttpRequester requester, String url, String response) {
        // Both dialogs are closed before routing the reply, whatever the URL.
        onCancelLoadingDialog();
        boolean isWin = false;
        String messageStr = null;
        if(submitDialog.isShowing()){
        	submitDialog.dismiss();
    	}
        // 根据地址判断出不同的请求结果
        if (url.equals(drawActivityUrl)) {
            if (response != null) {
                JSONObject jsonObject;
                try {
                    jsonObject = AppsUtils.subStringToJSONObject(response);
                    // Reason 2 means no activity: a dialog is shown and the content hidden, and
                    // `lotteryInfo` is not updated.
                    if (jsonObject.has("reason") && jsonObject.getInt("reason") == 2) {
                        showUnableLottetyDialog(context.getResources().getString(R.string.No_activity));
                        contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    // If parsing throws, `lotteryInfo` keeps its previous value (null on first
                    // load), and the null branch below hides the content.
                    lotteryInfo = RouletteLotteryInfor.createFromJSON(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if (lotteryInfo != null){
                	emptyView.setVisibility(View.GONE);
                	contentLayout.setVisibility(View.VISIBLE);
                	// `attendTimes` must be set and `drawCount` loaded before the comparison
                	// below, which needs both.
                	attendTimes=lotteryInfo.getAttendTimes();
	                getattendTimes();
                	// Reason 3 means the activity has ended: the scratch area is hidden and a
                	// dialog is shown. Reason 1 starts drawing. Any other reason only shows the
                	// content.
                	if(lotteryInfo.getReason()==3){
                		hitTextView.setVisibility(View.INVISIBLE);
                		eraseView.setVisibility(View.INVISIBLE);
                		prizeNameText.setVisibility(View.INVISIBLE);
                		showUnableLottetyDialog(context.getResources().getString(R.string.activityed));
                		eraseContent.setVisibility(View.INVISIBLE);
                		ReFreashView();
                	}else if(lotteryInfo.getReason()==1){
                		// Example: 3 allowed and 1 used leaves 2, so a draw is requested. With 3
                		// used, `StartNextErase(false)` takes its no-draws-left path and shows the
                		// finish dialog.
                		if(attendTimes - drawCount>0){
	                		ReFreashView();
	                		indrawData();
                		}else{
                			ReFreashView();
                			StartNextErase(false);
                		}
                	}
                }else{
                    contentLayout.setVisibility(View.GONE);
                }
            }
        }else if(url.equals(drawingUrl)){
        	if (response != null){
	           try{
	        	   JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
	        	   // A reply that cannot be turned into a JSON object is treated like a network
	        	   // failure.
	        	   if(jsonObject==null){
	        		   NetworkNotSmoothDialog();
	        		   return;
	        	   }
	        	   // A `status` key means no prize came back, so scratching is disabled. Status 1
	        	   // shows the expired dialog, status 2 shows the ended dialog, and any other
	        	   // status just returns with the area hidden.
	        	   if(jsonObject.has("status")){
	        		   eraseContent.setVisibility(View.INVISIBLE);
	        		   eraseView.canErase = false;
	        		   eraseView.setVisibility(View.INVISIBLE);
	        	       hitTextView.setVisibility(View.INVISIBLE);
	        		   if(jsonObject.getInt("status")==1){
	        			   hitTextView.setVisibility(View.INVISIBLE);
	        			   eraseView.setVisibility(View.INVISIBLE);
	        			   prizeNameText.setVisibility(View.INVISIBLE);
	        			   showUnableLottetyDialog(context.getResources().getString(R.string.expired));
                   		   return;
	        		   }else if(jsonObject.getInt("status")==2){
	        			   eraseContent.setVisibility(View.INVISIBLE);
	        			   hitTextView.setVisibility(View.INVISIBLE);
	            		   eraseView.setVisibility(View.INVISIBLE);
	            		   prizeNameText.setVisibility(View.INVISIBLE);
	        			   showUnableLottetyDialog(context.getResources().getString(R.string.activityed));
	        			   eraseContent.setVisibility(View.INVISIBLE);
	        		   }
	        		   return;
	        	   }
	        	   drawActivity = DrawActivity.createFromJSON(jsonObject);
		        	if(drawActivity!=null){
		        		// Only a positive server count replaces the local one.
		        		if(drawActivity.getDrawActivity().getAttendTimes()>0)
		        			attendTimes=drawActivity.getDrawActivity().getAttendTimes();
		        		// Example: 2 allowed and 2 used, so the finish dialog is shown instead of
		        		// a new card.
		        		if(attendTimes<=drawCount){
		        			finishLottery();
		        			StartNextErase(false);
		        			return;
		        		}
			        	eraseContent.setVisibility(View.VISIBLE);
		        		eraseView.setVisibility(View.VISIBLE);
		        		// The padded name is written into the text view under the erasable layer.
		        		// The view is then handed to `eraseView`, and only after that is
		        		// scratching enabled. The word count result is not used.
		        		String temp= addBlank(drawActivity.getName());
		        		CommonUtils.getWordCount(temp);
		        		prizeNameText.setText(temp);
		        		eraseView.setmTextView(prizeNameText);
		        		eraseView.invalidate();
		        		eraseView.canErase = true;
		      	    }else{
		      	    	NetworkNotSmoothDialog();
		      	    }
		        }catch (Exception e) {
		        e.printStackTrace();
		      }
	        }
        }
        
        // The body is cut from the first "{" up to, but not including, the last character, then
        // parsed. For example, cb({"status":1}) becomes {"status":1}. Status 1 counts as success.
        // A parse failure leaves `isWin` false, though `messageStr` keeps any `result` read before
        // the failure.
        if(url.equals(addRecordUrl) && response != null){
        	int braceIndex = -1;
        	JSONObject obj = null;
        	if (!TextUtils.isEmpty(response)) {
            	braceIndex=response.indexOf("{");
            	try {
            		String str = response.substring(braceIndex,response.length()-1);
                    obj = new JSONObject(str);
                    if (obj.has("result")) 
                    	messageStr = obj.getString("result");
                    if(obj.getInt("status")==1){
                    	isWin=true;
                    }
        		} catch (Exception e) {
        			isWin=false;
        		}
        	}
        	
			if (isWin) {
				// A success reply with an `over` key shows the prize-is-over message and moves on
				// to the next card. Otherwise the success dialog is shown.
				if(obj.has("over")){
					DilogMessage(R.string.prize_is_over);
					StartNextErase(false);
				}else{
				    final SingleButtonDialog dialog =new SingleButtonDialog(context);
		    		dialog.show();
		    		dialog.setTimesDialogMessage(R.string.sumbit_sucess);
		    		dialog.setDialogTimesSumitButText(R.string.sure);
		    		dialog.setDialogBtClickinterfaceListen(new SubmitSuccessListener(this, dialog));
				}
			} else {
				// On failure the server's `result` text is shown, or a default failure text when
				// it is empty. The literal result "over" shows the prize-is-over message instead.
				if(TextUtils.isEmpty(messageStr))
					messageStr=context.getResources().getString(R.string.sumbit_faile);
				if(!TextUtils.isEmpty(messageStr)&&messageStr.equals("over")){
					DilogMessage(R.string.prize_is_over);
				}else{
			    	final SingleButtonDialog dialog =new SingleButtonDialog(context);
		    		dialog.show();
		    		dialog.setTimesDialogMessage(messageStr);
		    		dialog.setDialogTimesSumitButText(R.string.sure);
		    		dialog.setDialogBtClickinterfaceListen(new SubmitMessageListener(this, dialog));
				}
			}
        }
    }

    @SuppressLint("NewApi")
    public void ReFreashView(){
        // A non-empty `pic1` is loaded as a remote image into the background. Otherwise a bundled
        // asset image is used.
        if (lotteryInfo != null && !"".equals(lotteryInfo.getPic1())){
			backgroundImage.startReSizeLoadImage(lotteryInfo.getPic1(), 0,true,imageParams);
        }else{
        	// 背景
        	backgroundBitmap = LocalImageStore.getInstance().getBitmap(context,"assets/projectinfo/www/css/draw_scratch_top_pic.png");
        	backgroundImage.setBackground(new BitmapDrawable(backgroundBitmap));
      	}
        // Each instruction page is loaded only when its HTML is non-empty, with an empty base URL.
        // The `leftSelected` check afterwards decides which single page stays visible.
        if (!TextUtils.isEmpty(lotteryInfo.getPrizeInstruction())) {
            prizeWebView.setVisibility(View.VISIBLE);
            prizeWebView.loadDataWithBaseURL("",lotteryInfo.getPrizeInstruction(), "text/html", "UTF-8", "");
        }
        if (!TextUtils.isEmpty(lotteryInfo.getDrawInstruction())) {
        	descWebView.setVisibility(View.VISIBLE);
            descWebView.loadDataWithBaseURL("", lotteryInfo.getDrawInstruction(),"text/html", "UTF-8", "");
        }
        if(leftSelected){
        	prizeWebView.setVisibility(View.VISIBLE);
            descWebView.setVisibility(View.GONE);
        }else{
        	prizeWebView.setVisibility(View.GONE);
        	descWebView.setVisibility(View.VISIBLE);
        }
    }
    
    public void indrawData(){
    	Map<String, String> params = new HashMap<String, String>();
        // Needs `lotteryInfo` loaded; its id identifies the activity for the draw.
        params.put("drawActivityId", lotteryInfo.getId());
        params.put("jsoncallback", "apps123callback");
        // 请求一次抽奖
        drawingUrl = new StringBuffer().append(serverUrl).append(
                "/Apps123/wechat_drawing.action").toString();
        if (loadingDialog != null)
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        httpRequest.post(this, drawingUrl, params);
    }
    
    /** * 点击loading框中取消回调 */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
    
    // Closes the loading dialog and posts name, phone and the current prize id through a fresh
    // `HttpRequester`, while the submit dialog is shown. An exception while showing or posting is
    // only printed. It returns true in every case.
    final boolean submitRecord(String name,String callNo) {
        if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		addRecordUrl = AppsDataInfo.getInstance(getActivity()).getServer()+"/Apps123/wechat_addDrawRecord.action";
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("drawPrizeId", drawActivity.getId());
        params.put("phone", callNo);
        try {
            submitDialog.show(CommonUtils.getString(context, R.string.sumbiting));
            HttpRequester httpRequester = new HttpRequester(getActivity());
            httpRequester.post(this, addRecordUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        } 
		return true;
	}
    
    // Called by `eraseView` after the user scratches. The loop keeps the last prize whose name
    // equals the drawn name.
    @Override
    public void ShowResult() {
    	winIndex = -1;
        for (int i = 0; i < lotteryInfo.getDrawPrizes().size(); i++) {
        	if(drawActivity.getName().equals(lotteryInfo.getDrawPrizes().get(i).getName())){
        		winIndex = i;
        	}
        }
        // The attempt is counted and saved before any check, so it counts even when no prize name
        // matches.
        drawCount++;
        saveattendTimes();
        if (lotteryInfo==null || lotteryInfo.getDrawPrizes()==null || winIndex >= lotteryInfo.getDrawPrizes().size()||drawActivity==null) {
            return;
        }
        // With no matching prize, no dialog follows.
        if(winIndex < 0){
            return;
        }else{
        	// A win opens the phone-input dialog. Its title is the hit text plus the prize name in
        	// 【】, and its prompt is the activity's prompt or a default text when that is empty.
        	if(drawActivity.isWin() ){
        		String messageStr="";
            	if(!TextUtils.isEmpty(lotteryInfo.getPrompt())){
            		messageStr=lotteryInfo.getPrompt();
            		showConfirmDialog(context.getResources().getString(R.string.lottery_hit)+"【"+lotteryInfo.getDrawPrizes().get(winIndex).getName()+"】",messageStr);
            	}else{
            		messageStr=context.getResources().getString(R.string.lottery_userinformation);
            		showConfirmDialog(context.getResources().getString(R.string.lottery_hit)+"【"+lotteryInfo.getDrawPrizes().get(winIndex).getName()+"】",messageStr);
            	}
        	}else{
        		// After a loss with draws left, the dialog names the remaining count. Example: 3
        		// allowed and 1 used gives before-text + 2 + after-text.
        		if((attendTimes - drawCount)>0){
        			SingleButtonDialog dialog = new SingleButtonDialog(context);
        			String messageStr=context.getResources().getString(R.string.lottery_faile_hit_before)+(attendTimes - drawCount)+context.getResources().getString(R.string.lottery_faile_hit_after);
	        		dialog.show();
	    			dialog.setTimesDialogMessage(messageStr);
	    			dialog.setDialogTimesSumitButText(R.string.sure);
	    			dialog.setDialogBtClickinterfaceListen(new RestartEraseDialogListener(this, dialog));
        		}else{
        			finishLottery();
        		}
        	}
        }
    }
   
    final void showConfirmDialog(String title,String prompt) {
		// The name and phone collected here are expected to reach `submitRecord` through
		// `UserInfoDialogListener`.
		PhoneInputDialog dialog = new PhoneInputDialog(context);
		dialog.show();
		dialog.setDialogMessage(prompt);
		dialog.setDialogTitle(title);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new UserInfoDialogListener(this, dialog));
	}
    
    // The key joins the server-supplied day and the activity id, e.g. day "X" and id "7" give
    // "X_7", so the count starts over when the day value changes. A negative or failed read leaves
    // `drawCount` at 0.
    public void getattendTimes(){
    	if(lotteryInfo!=null){
    		String today=lotteryInfo.getToday();
		    Integer attendTime=-1;
		    String key=new StringBuffer().append(today).append("_").append(lotteryInfo.getId()).toString();
		    try {
		        attendTime= (Integer) PrefsConfig.readConfig(context, "Scratch", key, -1, 1);
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		    if(attendTime>=0)
		    	drawCount=attendTime;
		    else
		    	drawCount=0;
    	}
	}
    // Writes `drawCount` under the same day-and-activity key that `getattendTimes` reads.
    public void saveattendTimes(){
    	if(lotteryInfo!=null){
    		String today=lotteryInfo.getToday();
		    String key=new StringBuffer().append(today).append("_").append(lotteryInfo.getId()).toString();
		    PrefsConfig.saveConfig(context, "Scratch", key, drawCount, 1,true);
    	}
    }
    
    // Single-button dialog for a resource message such as prize-is-over.
    public void DilogMessage(int prompt){
    	 SingleButtonDialog dialog =new SingleButtonDialog(context);
        	dialog.show();
        	dialog.setTimesDialogMessage(prompt);
        	dialog.setDialogTimesSumitButText(R.string.sure);
        	dialog.setDialogBtClickinterfaceListen(new DismissDialogListener(this, dialog));
    }
    
    // Tells the user their draws are used up.
    public void finishLottery(){
    	SingleButtonDialog dialog = new SingleButtonDialog(context);
        String messageStr = context.getResources().getString(R.string.lottery_finish);
    		dialog.show();
			dialog.setTimesDialogMessage(messageStr);
			dialog.setDialogTimesSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new ResetStateDialogListener(this, dialog));
    }
    
    // Two-button dialog shown after a failed or unreadable draw request.
    public void NetworkNotSmoothDialog(){
        CommonDialog dialog = new CommonDialog(context, 2);
        dialog.show();
        dialog.setDialogMessage(R.string.network_is_not_smooth_scratch);
        dialog.setDialogLeftButText(R.string.sure);
        dialog.setDialogRightButText(R.string.quit);
        dialog.setDialogBtClickinterfaceListen(new EraseChoiceDialogListener(this, dialog));
    }
    
    // While draws remain, this clears the previous prize, locks and resets the erase layer, and
    // requests the next draw. Otherwise it shows the finish dialog; when `issumbited` is false it
    // also hides the scratch layer and hint first.
    public void StartNextErase(boolean issumbited){
    	if(attendTimes - drawCount>0){
    		drawActivity=null;
    		eraseView.canErase = false;
    		eraseView.setVisibility(View.VISIBLE);
    		eraseView.invalidate();
    		eraseView.ReStartdraw();
    		indrawData();
    	}else{
    		if(issumbited){
    			finishLottery();
    		}else{
	    		eraseView.canErase = false;
	    		eraseView.setVisibility(View.INVISIBLE);
	    		hitTextView.setVisibility(View.INVISIBLE);
	    		finishLottery();
    		}
    	}
    }
    
    // Two-button dialog with the call message, handled by `PrizeResultDialogListener`.
    public void callDialog(){
    	CommonDialog dialog = new CommonDialog(context, 2);
   	    dialog.show();
   	    dialog.setDialogMessage(R.string.diaog_call);
   	    dialog.setDialogLeftButText(R.string.sure);
   	    dialog.setDialogRightButText(R.string.quit);
   	    dialog.setDialogBtClickinterfaceListen(new PrizeResultDialogListener(this, dialog));
    }
    
    // Shared dialog for the no-activity, ended and expired cases.
    public void showUnableLottetyDialog(String prompt){
    	final SingleButtonDialog dialog =new SingleButtonDialog(context);
    	dialog.show();
    	dialog.setTimesDialogMessage(prompt);
    	dialog.setDialogTimesSumitButText(R.string.sure);
    	dialog.setDialogBtClickinterfaceListen(new UnableLotteryDialogListener(this, dialog));
    }
    
   @Override
    public void ShowTextHit() {
        // Shown and hidden at `eraseView`'s request.
        hitTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTextHit() {
        hitTextView.setVisibility(View.GONE);
    }
    
    // 奖品名不足4个字时补空格
    public String addBlank(String name){
    	// A null or empty name is returned unchanged. A name counting 4 or more is returned as is.
    	// Otherwise the string of 4 − n spaces is appended twice; for example, a count of 2 adds 2
    	// + 2 = 4 spaces.
    	if(!TextUtils.isEmpty(name)){
	    	int nameLength=CommonUtils.getWordCount(name);
			if(nameLength>=4){
				return name;
			}
			int remin=4-nameLength;
			StringBuffer buffer=new StringBuffer();
			String blank=" ";
			for(int i=0;i<remin;i++){
				buffer.append(blank);
			}
			String addString=buffer.toString();
			name+=addString;
			name+=addString;
    	}
		CommonUtils.getWordCount(name);
		return name;
    }
    
}
