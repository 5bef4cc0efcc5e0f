/*
 * Runs a prize wheel screen. onResume loads the activity through inData unless a loaded activity
 * with reason 1 is already held; the start button asks the server for a draw through indrawData;
 * submitRecord posts a winner's name and phone. All three requests report to httpRequestDidFinish
 * or httpRequestDidFail, which tell them apart by comparing the URL with activityUrl, drawUrl and
 * submitUrl. A draw result turns into a spin of rotateLayout, and onAnimationEnd then shows the
 * win or remaining-tries dialog. Used tries are stored in preferences per day and per activity id,
 * so onCreate and onCreateView must run before any request.
 */
package cn.tormerio.shell.home_page.base.lottery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.PhoneInputDialog;
import cn.tormerio.base.views.SingleButtonDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.DrawActivity;
import cn.tormerio.base.vo.nh.RouletteLotteryInfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * The lint suppression covers the non-default constructor; the framework can only recreate a
 * fragment through the public no-argument one.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout14FragmentLottery extends AppsRootFragment implements
		View.OnClickListener, Animation.AnimationListener, HttpRequestListener,
		LoadingCancelListener {
	/**
	 * Wheel container that is rotated; its eight 45-degree sectors line up with prizeLabel1 to
	 * prizeLabel8.
	 */
	private RelativeLayout rotateLayout;
	private AppsEmptyView emptyView;
	private LinearLayout contentLayout;

	/**
	 * Sector labels filled in list order by ReFreashView, so sector i shows prize i of
	 * lotteryInfo.
	 */
	private TextView prizeLabel1;
	private TextView prizeLabel2;
	private TextView prizeLabel3;
	private TextView prizeLabel4;
	private TextView prizeLabel5;
	private TextView prizeLabel6;
	private TextView prizeLabel7;
	private TextView prizeLabel8;

	public Button startButton;

	private LinearLayout leftButtonLayout;
	private LinearLayout rightButtonLayout;

	private WebView prizeInstructionView;
	private WebView drawInstructionView;

	/**
	 * Both dialogs are created in onCreateView, so they are null before it runs; the callbacks
	 * dismiss submitDialog without a null check.
	 */
	protected LoadingDialog loadingDialog;
	protected LoadingDialog submitDialog;

	private HttpRequester httpRequest;
	/**
	 * Each request URL is kept so the shared callbacks can route a response by string equality
	 * with the URL they receive.
	 */
	protected String activityUrl;
	protected String serverUrl;
	protected String drawUrl;

	/**
	 * Angle the wheel rests at after the last spin, kept below 360 so the next spin starts where
	 * the previous one stopped.
	 */
	private float rotation = 0;

	public Context context;

	// 抽奖结果
	public int prizeIndex = 0;

	/**
	 * Remembers which instruction tab is showing, so ReFreashView can restore it after new data
	 * arrives.
	 */
	private boolean prizeTabSelected = true;

	/**
	 * Activity returned by the activity request; null until that request has succeeded, and the
	 * start button sends no draw while it is null.
	 */
	public RouletteLotteryInfor lotteryInfo;
	/**
	 * Result of the latest draw; onClick clears it before each request so a failed parse cannot
	 * reuse an old result.
	 */
	private DrawActivity drawActivity;

	// 可参与抽奖次数
	private int attendTimes;

	// 已用次数
	private int usedTimes = 0;

	/**
	 * Used when the framework recreates the fragment.
	 */
	public Home_PageLayout14FragmentLottery() {
		super();
	}

	public Home_PageLayout14FragmentLottery(AppsFragmentActivity mActivity,
			int containerId) {
		super(mActivity, containerId);
	}

	/**
	 * Set by submitRecord and compared with the callback URL to recognise the submit response.
	 */
	String submitUrl;

	/**
	 * Posts the winner's name and phone together with the id of the latest draw, so drawActivity
	 * must be non-null. Always returns true; an exception while sending is only printed.
	 */
	protected final boolean submitRecord(String name, String mobile) {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		// Built from the server address read now, not from serverUrl, with its own HttpRequester
		// instance.
		submitUrl = AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/wechat_addDrawRecord.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("drawPrizeId", drawActivity.getId());
		params.put("phone", mobile);

		try {
			submitDialog.show(CommonUtils.getString(context,
					R.string.sumbiting));
			HttpRequester httpRequester = new HttpRequester(getActivity());
			httpRequester.post(this, submitUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 抽奖结果对话框
	 */
	public final void showHitDialog(String title, String message) {
		// Builds the win dialog with a title, message and confirm/quit buttons; what happens on
		// the buttons is left to LotteryInfoDialogListener.
		final PhoneInputDialog inputDialog = new PhoneInputDialog(context);
		inputDialog.show();
		inputDialog.setDialogMessage(message);
		inputDialog.setDialogTitle(title);
		inputDialog.setDialogLeftButText(R.string.sure);
		inputDialog.setDialogRightButText(R.string.quit);
		inputDialog.setDialogBtClickinterfaceListen(new LotteryInfoDialogListener(this,
				inputDialog));
	}

	/**
	 * Shows a one-button notice for the given string resource; used when the submit response
	 * reports the prize pool as used up.
	 */
	public void DilogMessage(int messagetext) {
		SingleButtonDialog dialog = new SingleButtonDialog(context);
		dialog.show();
		dialog.setTimesDialogMessage(messagetext);
		dialog.setDialogTimesSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new PrizeOverListener(this,
				dialog));

	}

	/**
	 * Offers confirm and quit after a draw request failed or its response could not be parsed.
	 */
	public void NetworkNotSmoothDialog() {
		CommonDialog dialog = new CommonDialog(context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.network_is_not_smooth_turntable);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new NetworkDialogListener(this,
				dialog));

	}

	/**
	 * Copies prize names into the labels, one check per label, so with five prizes labels 6 to 8
	 * keep their layout text and prizes beyond the eighth are not shown.
	 */
	public void ReFreashView() {

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() > 0) {
			prizeLabel1.setText(lotteryInfo.getDrawPrizes().get(0).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 2) {
			prizeLabel2.setText(lotteryInfo.getDrawPrizes().get(1).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 3) {
			prizeLabel3.setText(lotteryInfo.getDrawPrizes().get(2).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 4) {
			prizeLabel4.setText(lotteryInfo.getDrawPrizes().get(3).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 5) {
			prizeLabel5.setText(lotteryInfo.getDrawPrizes().get(4).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 6) {
			prizeLabel6.setText(lotteryInfo.getDrawPrizes().get(5).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 7) {
			prizeLabel7.setText(lotteryInfo.getDrawPrizes().get(6).getName());
		}

		if (lotteryInfo.getDrawPrizes() != null
				&& lotteryInfo.getDrawPrizes().size() >= 8) {
			prizeLabel8.setText(lotteryInfo.getDrawPrizes().get(7).getName());
		}

		// Each instruction is HTML loaded into its own WebView; an empty instruction leaves that
		// view's content unchanged.
		if (!TextUtils.isEmpty(lotteryInfo.getPrizeInstruction())) {
			prizeInstructionView.setVisibility(View.VISIBLE);
			prizeInstructionView.loadDataWithBaseURL("",
					lotteryInfo.getPrizeInstruction(), "text/html", "UTF-8", "");
		}

		if (!TextUtils.isEmpty(lotteryInfo.getDrawInstruction())) {
			drawInstructionView.loadDataWithBaseURL("",
					lotteryInfo.getDrawInstruction(), "text/html", "UTF-8", "");
		}

		// The tab flag decides the final visibility, overriding the VISIBLE set above when the
		// second tab is selected.
		if (prizeTabSelected) {
			prizeInstructionView.setVisibility(View.VISIBLE);
			drawInstructionView.setVisibility(View.GONE);
		} else {
			prizeInstructionView.setVisibility(View.GONE);
			drawInstructionView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Confirm/quit dialog whose button handling belongs to CallDialogListener.
	 */
	public void callDialog() {
		CommonDialog dialog = new CommonDialog(context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.diaog_call);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CallDialogListener(this,
				dialog));
	}

	/**
	 * 活动结束
	 */
	public void finishLottery() {
		// Shown when no tries remain, either before a request in onClick or after the server's
		// draw response.
		SingleButtonDialog dialog = new SingleButtonDialog(context);
		String message = context.getResources().getString(
				R.string.lottery_finish);
		dialog.show();
		dialog.setTimesDialogMessage(message);
		dialog.setDialogTimesSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new DismissOnConfirmListener(this,
				dialog));
	}

	/**
	 * 读取今日已用的抽奖次数
	 */
	public void getattendTimes() {
		// The preference key is the activity's day joined to its id, for example today_id, so
		// counts reset on a new day or for another activity.
		if (lotteryInfo != null) {

			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append(lotteryInfo.getToday()).append("_")
					.append(lotteryInfo.getId());
			// -1 is the read default; a negative result or a read that throws leaves usedTimes at
			// 0.
			Integer value = -1;

			try {
				value = (Integer) PrefsConfig.readConfig(context, "Turntable",
						strBuffer.toString(), -1, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (value >= 0) {
				usedTimes = value;
			} else {
				usedTimes = 0;
			}

		}
	}

	/**
	 * Closes both loading dialogs and reacts by request: a failed activity load disables the
	 * button and hides the content, a failed draw offers the network dialog, a failed submit shows
	 * a one-button error.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		this.onCancelLoadingDialog();
		if (submitDialog.isShowing()) {
			submitDialog.dismiss();
		}
		if (url.equals(activityUrl)) {
			startButton.setEnabled(false);
			contentLayout.setVisibility(View.GONE);

		} else if (url.equals(drawUrl)) {
			NetworkNotSmoothDialog();

		} else if (url.equals(submitUrl)) {
			CommonDialog dialog = new CommonDialog(context, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.sumbit_faile);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new DismissOnAllListener(
					this, dialog));

		}
	}

	/**
	 * Dismisses the loading dialogs first, then handles the response of whichever request matches
	 * url.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,
			String responseData) {
		this.onCancelLoadingDialog();

		if (submitDialog.isShowing()) {
			submitDialog.dismiss();
		}

		if (url.equals(activityUrl)) {
			if (responseData != null) {
				try {
					JSONObject obj = AppsUtils
							.subStringToJSONObject(responseData);
					// reason 2 means no activity: the content stays hidden and lotteryInfo is not
					// replaced.
					if (obj.has("reason")) {
						if (obj.getInt("reason") == 2) {
							showUnableLottetyDialog(context.getResources()
									.getString(R.string.No_activity));
							contentLayout.setVisibility(View.GONE);
							return;
						}
					}
					// A parse exception is only printed, leaving lotteryInfo at its previous
					// value, which decides the branch below.
					lotteryInfo = RouletteLotteryInfor.createFromJSON(obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (lotteryInfo != null) {
					// 可以参加抽奖
					getattendTimes();
					// Allowed tries come from the activity; used tries were just read from
					// preferences.
					attendTimes = lotteryInfo.getAttendTimes();
					emptyView.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					ReFreashView();
					// reason 3 still shows the wheel but adds the expired notice.
					if (lotteryInfo.getReason() == 3) {
						showUnableLottetyDialog(context.getResources()
								.getString(R.string.expired));
					}
				} else {
					contentLayout.setVisibility(View.GONE);
				}
			}
		} else if (url.equals(drawUrl)) {
			// choice stays -1 unless the won prize's name matches a sector.
			int choice = -1;
			Random random = new Random();
			if (responseData != null) {
				Log.i("gdc", "drawmUrl--responseData" + responseData);
				try {
					JSONObject obj = AppsUtils
							.subStringToJSONObject(responseData);
					if (obj == null) {
						NetworkNotSmoothDialog();
					} else {

						// A status field means no draw result: 1 shows the prize-drawn notice, 2
						// the expired notice; other values fall through with drawActivity still
						// null, which re-enables the button.
						if (obj.has("status")) {

							if (obj.getInt("status") == 1) {
								showPrizeSmokedDialog();
								return;
							} else if (obj.getInt("status") == 2) {
								showUnableLottetyDialog(context.getResources()
										.getString(R.string.expired));
								return;
							}
						} else {

							drawActivity = DrawActivity.createFromJSON(obj);
						}

						if (drawActivity != null) {

							// The draw result can raise the allowed tries; a value of 0 or less
							// keeps the activity's count.
							if (drawActivity.getDrawActivity().getAttendTimes() > 0) {
								attendTimes = drawActivity.getDrawActivity()
										.getAttendTimes();
							}

							// Checked before spinning; for example attendTimes 3 and usedTimes 3
							// ends the lottery.
							if (attendTimes <= usedTimes) {
								finishLottery();
								return;
							}

							if (!TextUtils.isEmpty(drawActivity.getName())
									&& lotteryInfo != null
									&& lotteryInfo.getDrawPrizes() != null
									&& lotteryInfo.getDrawPrizes().size() > 0) {

								// Sectors are matched by prize name; with duplicate names the last
								// match wins.
								for (int i = 0; i < lotteryInfo.getDrawPrizes()
										.size(); i++) {
									if (drawActivity.getName().equals(
											lotteryInfo.getDrawPrizes().get(i)
													.getName())) {
										choice = i;
									}
								}

								if (choice >= 0) {
									// nextInt(45) gives 0 to 44 and 0 becomes 10, so the offset
									// stays between 1 and 44 and the pointer stops inside the
									// sector, not on its edge.
									int index = random.nextInt(45);
									if (index == 0) {
										index = 10;
									} else if (index == 45) {
										index = 50;
									}
									prizeIndex = choice;
									// Example: choice 2 and index 20 give 360 - 90 - 20 = 250,
									// inside the sector spanning 225 to 270 degrees.
									float targetRotation = 360 - choice * 45
											- index;

									// Spins from the current rest angle to five full turns plus
									// the target, here 1800 + 250 = 2050, around the layout's
									// centre.
									RotateAnimation animation = new RotateAnimation(
											rotation, 1800 + targetRotation,
											RotateAnimation.RELATIVE_TO_SELF,
											0.5f,
											RotateAnimation.RELATIVE_TO_SELF,
											0.5f);

									animation
											.setAnimationListener(Home_PageLayout14FragmentLottery.this);
									// setFillAfter keeps the wheel at its final angle; since 2050
									// and 250 point the same way, storing 250 below lets the next
									// spin start without a jump.
									animation.setFillAfter(true);
									animation.setDuration(4000);
									rotation = targetRotation;
									animation
											.setInterpolator(new AccelerateDecelerateInterpolator());
									rotateLayout.startAnimation(animation);

									// The try is counted and saved as soon as the spin starts, not
									// when it ends.
									usedTimes++;
									saveattendTimes();
								} else {
									startButton.setEnabled(true);
								}
							} else {
								startButton.setEnabled(true);
							}
						} else {
							startButton.setEnabled(true);
						}
					}
				} catch (Exception e) {
					startButton.setEnabled(true);
					e.printStackTrace();
				}
			} else {
				startButton.setEnabled(true);
			}
		} else if (url.equals(submitUrl)) {
			if (responseData != null) {
				boolean success = false;
				String errorMsg = null;
				JSONObject obj = null;
				// Keeps the text from the first brace and drops the last character, so
				// cb({"status":1}) becomes {"status":1}; with no brace the substring throws and
				// the submit counts as failed.
				if (!TextUtils.isEmpty(responseData)) {
					try {
						responseData = responseData.substring(
								responseData.indexOf("{"),
								responseData.length() - 1);
						obj = new JSONObject(responseData);
						if (obj.has("result")) {
							errorMsg = obj.getString("result");
						}
						// Only status 1 is success; the result field is kept as the error text for
						// the failure branch.
						int status = obj.getInt("status");
						success = (status == 1);
					} catch (Exception e) {
						success = false;
					}
				}
				if (success) {

					// A successful submit carrying an over field shows the prize-over notice
					// instead of the success dialog.
					if (obj.has("over")) {
						DilogMessage(R.string.prize_is_over);
					} else {
						SingleButtonDialog dialog = new SingleButtonDialog(
								context);
						dialog.show();
						dialog.setTimesDialogMessage(R.string.sumbit_sucess);
						dialog.setDialogTimesSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new SubmitSuccessListener(
								this, dialog));
					}
				} else {
					// Without a server message the generic failure text is used; the literal
					// result over still maps to the prize-over notice.
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = context.getResources().getString(
								R.string.sumbit_faile);
					}

					if (!TextUtils.isEmpty(errorMsg)
							&& errorMsg.equals("over")) {
						DilogMessage(R.string.prize_is_over);
					} else {
						SingleButtonDialog dialog = new SingleButtonDialog(
								context);
						dialog.show();
						dialog.setTimesDialogMessage(errorMsg);
						dialog.setDialogTimesSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new SubmitFailListener(
								this, dialog));

					}
				}
			}
		}
	}

	/**
	 * Requests the activity for the tab id from the lottery fragment info, with a callback name
	 * parameter; the response arrives in httpRequestDidFinish under activityUrl.
	 */
	public void inData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", AppsUtils.getRouletteLotteryFragmentInfo(
				context).getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(serverUrl).append(
				"/Apps123/wechat_getDrawActivity.action");
		activityUrl = strBuffer.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		this.httpRequest.post(this, activityUrl, params);
	}

	/**
	 * Requests a draw for the loaded activity, so lotteryInfo must be non-null; onClick checks
	 * this before calling.
	 */
	public void indrawData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("drawActivityId", lotteryInfo.getId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(serverUrl).append("/Apps123/wechat_drawing.action");
		drawUrl = strBuffer.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}

		this.httpRequest.post(this, drawUrl, params);
	}

	/**
	 * Binds views and listeners; the content starts INVISIBLE and is made visible only when the
	 * activity response has parsed.
	 */
	public void initView(View view) {
		startButton = (Button) view.findViewById(R.id.start_bt);
		startButton.setOnClickListener(this);
		rotateLayout = (RelativeLayout) view.findViewById(R.id.rotemot_relative);
		prizeLabel1 = (TextView) view.findViewById(R.id.text1);
		prizeLabel2 = (TextView) view.findViewById(R.id.text2);
		prizeLabel3 = (TextView) view.findViewById(R.id.text3);
		prizeLabel4 = (TextView) view.findViewById(R.id.text4);
		prizeLabel5 = (TextView) view.findViewById(R.id.text5);
		prizeLabel6 = (TextView) view.findViewById(R.id.text6);
		prizeLabel7 = (TextView) view.findViewById(R.id.text7);
		prizeLabel8 = (TextView) view.findViewById(R.id.text8);
		leftButtonLayout = (LinearLayout) view
				.findViewById(R.id.linearLayout_button1);
		rightButtonLayout = (LinearLayout) view
				.findViewById(R.id.linearLayout_button2);
		prizeInstructionView = (WebView) view.findViewById(R.id.lottery_setting);
		drawInstructionView = (WebView) view.findViewById(R.id.lottery_desc);

		prizeInstructionView.setVisibility(View.GONE);
		drawInstructionView.setVisibility(View.GONE);
		leftButtonLayout.setOnClickListener(this);
		rightButtonLayout.setOnClickListener(this);
		drawInstructionView.setBackgroundResource(R.color.white);
		prizeInstructionView.setBackgroundResource(R.color.white);
		emptyView = (AppsEmptyView) view.findViewById(R.id.lottery_empty);
		contentLayout = (LinearLayout) view.findViewById(R.id.lottery_content);
		contentLayout.setVisibility(View.INVISIBLE);
		// The empty view is sized to the screen dimensions stored by the splash activity.
		emptyView.getLayoutParams().width = AppsSplashActivity.screenWidth;
		emptyView.getLayoutParams().height = AppsSplashActivity.screenHeight;
	}

	/**
	 * Re-enables the button, then announces the result if the stopped sector still indexes a known
	 * prize.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		startButton.setEnabled(true);
		if (lotteryInfo != null && lotteryInfo.getDrawPrizes() != null
				&& prizeIndex < lotteryInfo.getDrawPrizes().size()
				&& drawActivity != null) {

			// A win shows the prize name in brackets, with the activity's prompt or a default
			// request for contact details as the message.
			if (drawActivity.isWin()) {
				if (TextUtils.isEmpty(lotteryInfo.getPrompt())) {
					showHitDialog(
							context.getResources()
									.getString(R.string.lottery_hit)
									+ "【"
									+ lotteryInfo.getDrawPrizes()
											.get(prizeIndex).getName() + "】",
							context.getResources().getString(
									R.string.lottery_userinformation));
				} else {

					showHitDialog(context.getResources().getString(
							R.string.lottery_hit)
							+ "【"
							+ lotteryInfo.getDrawPrizes().get(prizeIndex)
									.getName() + "】", lotteryInfo.getPrompt());
				}
			} else {
				// A loss only shows a message while tries remain, for example attendTimes 3 and
				// usedTimes 1 reports 2 left; with none left nothing is shown.
				if (attendTimes - usedTimes > 0) {
					startButton.setEnabled(true);
					SingleButtonDialog dialog = new SingleButtonDialog(context);
					String message = context.getResources().getString(
							R.string.lottery_faile_hit_before)
							+ (attendTimes - usedTimes)
							+ context.getResources().getString(
									R.string.lottery_faile_hit_after);
					dialog.show();
					dialog.setTimesDialogMessage(message);
					dialog.setDialogTimesSumitButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new EnableAndDismissListener(
							this, dialog));
				}
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Called by the loading dialogs on cancel and by the request callbacks.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Handles the start button and the two instruction tabs.
	 */
	@Override
	public void onClick(View v) {
		if (v == startButton) {
			// The button is disabled until a response, failure or finished spin re-enables it,
			// which blocks overlapping draws.
			startButton.setEnabled(false);
			if (lotteryInfo != null) {
				// 抽次数未用完

				if (attendTimes - usedTimes >= 0) {
					// Sends the request even when the counts are equal; the draw response then
					// ends the lottery once the server's try count is applied.
					drawActivity = null;
					indrawData();
				} else {
					startButton.setEnabled(false);
					finishLottery();
				}

			} else {
				startButton.setEnabled(false);
			}
		} else if (v == leftButtonLayout) {
			// 若已切换至“抽奖设置”页面，则保持不变
			if (prizeInstructionView.getVisibility() != View.VISIBLE) {
				// Switching tabs records the choice and swaps the tab backgrounds and the visible
				// WebView.
				prizeTabSelected = true;
				leftButtonLayout
						.setBackgroundResource(R.drawable.lottery_select_left_bg);
				rightButtonLayout
						.setBackgroundResource(R.drawable.lottery_unselect_right_bg);
				prizeInstructionView.setVisibility(View.VISIBLE);
				drawInstructionView.setVisibility(View.GONE);
			}
		} else if (v == rightButtonLayout) {
			// 若已切换至“说明文字”页面，则保持不变
			if (drawInstructionView.getVisibility() != View.VISIBLE) {
				prizeTabSelected = false;
				leftButtonLayout
						.setBackgroundResource(R.drawable.lottery_unselect_left_bg);
				rightButtonLayout
						.setBackgroundResource(R.drawable.lottery_select_right_bg);
				prizeInstructionView.setVisibility(View.GONE);
				drawInstructionView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sets the context, the requester and the server address that inData and indrawData depend on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		httpRequest = new HttpRequester(getActivity());
		serverUrl = AppsDataInfo.getInstance(context).getServer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(
				R.layout.fragment_home_page_layout14_lottery, container, false);
		// Both loading dialogs report cancellation to this fragment.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		submitDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView(view);
		return view;
	}

	/**
	 * Saves used tries and stops the spin; lotteryInfo and usedTimes survive, so onResume can
	 * reuse them.
	 */
	@Override
	public void onDestroyView() {
		saveattendTimes();
		rotateLayout.clearAnimation();
		rotateLayout.setEnabled(true);
		// The rest angle is reset together with the cleared animation so the next spin starts from
		// zero.
		prizeIndex = 0;
		attendTimes = 0;
		rotation = 0;
		super.onDestroyView();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * A held activity with reason 1 is redrawn without a new request; anything else, including no
	 * activity, reloads it.
	 */
	@Override
	public void onResume() {

		if (lotteryInfo != null && lotteryInfo.getReason() == 1) {
			attendTimes = lotteryInfo.getAttendTimes();
			ReFreashView();
		} else {
			inData();
		}
		showNavigationBar(true);
		super.onResume();
		// 标题
		this.setTitle(AppsUtils.getRouletteLotteryFragmentInfo(context)
				.getTitle());
	}

	/**
	 * 保存今日已用的抽奖次数
	 */
	public void saveattendTimes() {

		// Writes usedTimes under the same day_id key that getattendTimes reads; nothing is written
		// while no activity is loaded.
		if (lotteryInfo != null) {

			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append(lotteryInfo.getToday()).append("_")
					.append(lotteryInfo.getId());
			PrefsConfig.saveConfig(context, "Turntable",
					strBuffer.toString(), usedTimes, 1, true);
		}
	}

	/**
	 * Notice for a draw response with status 1; its button is handled by DismissAndEnableListener.
	 */
	public void showPrizeSmokedDialog() {
		SingleButtonDialog dialog = new SingleButtonDialog(context);
		dialog.show();
		dialog.setTimesDialogMessage(R.string.PrizeSmoked_turntable);
		dialog.setDialogTimesSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new DismissAndEnableListener(this,
				dialog));
	}

	/**
	 * 无法抽奖提示
	 * 
	 * @param message
	 */
	public void showUnableLottetyDialog(String message) {
		// One-button notice used for no activity and for an expired activity.
		SingleButtonDialog dialog = new SingleButtonDialog(context);
		dialog.show();
		dialog.setTimesDialogMessage(message);
		dialog.setDialogTimesSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new DismissOnOneButtonListener(this,
				dialog));

	}
}
