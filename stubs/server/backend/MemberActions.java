/*
 * Stand-in for the merchant's Apps123 backend: the actions of the member centre and the membership card
 * (login, register, profile, password, agreement, deleting reviews and forum topics, integral shop, member
 * coupons, sign-in, stored value, rules, card, branches by city, uploads), from member.json. The member, the
 * member's coupons and uploads are answered here for every area that asks; the member's orders are the mall's,
 * reviews the shops' comments (product_level3.json), topics the forum's.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberActions {

	private static final String[] MEMBER_KEYS = { "activated", "activationCode", "age", "appId", "background", "cardNo", "city",
			"comentCount", "createDate", "email", "endDate", "entityCardNo", "ggLatitude", "ggLongitude", "headPortrait", "id",
			"invitationCode", "isHandle", "isNoComment", "latitude", "level", "longitude", "mobilePhone", "name", "password", "preMoney",
			"score", "scoreRule", "surname", "token", "userName" };

	static void register(BackendServer server) {
		// 登录：用户名是手机号或邮箱；不带jsoncallback时回复null(...)
		server.register("tabs_memberLogin", (store, p) -> {
			JSONObject m = find(members(store), x -> p.get("userName") != null
					&& (p.get("userName").equals(x.optString("mobilePhone")) || p.get("userName").equals(x.optString("email"))));
			if (m == null || !m.optString("password").equals(p.get("password"))) {
				return wrap(p, new JSONObject().put("status", 0).put("reason", "用户名或密码错误"));
			}
			return wrap(p, new JSONObject().put("status", 1).put("id", m.getString("id")).put("userName", m.optString("surname")));
		});
		// 注册：手机号已注册时拒绝；注册送积分，发会员卡号；填了邀请码的，邀请人得邀请积分
		server.register("mctab_regElectronicsMember", (store, p) -> {
			if (find(members(store), x -> x.optString("mobilePhone").equals(p.get("mobilePhone"))) != null) {
				return wrap(p, new JSONObject().put("status", 0).put("reason", "该手机号已注册"));
			}
			String id = "9" + (10 + members(store).length());
			JSONObject m = new JSONObject().put("id", id).put("mobilePhone", p.get("mobilePhone"))
					.put("password", p.get("password")).put("surname", p.get("surname")).put("email", p.get("email"))
					.put("score", rules(store).getString("regScore")).put("preMoney", "0").put("level", "普通会员")
					.put("cardNo", part(store).getJSONObject("card").getString("cardPrefix") + String.format("%06d", Integer.parseInt(id)))
					.put("invitationCode", "INV" + members(store).length());
			JSONObject inviter = find(members(store), x -> x.optString("invitationCode").equals(p.get("invitation")));
			if (inviter != null) {
				int give = rules(store).getInt("inviteScore");
				inviter.put("score", String.valueOf(inviter.getInt("score") + give));
				record(store, inviter.getString("id"), "2", "1", 0, give, "邀请会员");
			}
			members(store).put(m);
			return wrap(p, new JSONObject().put("status", 1).put("id", m.getString("id")).put("userName", m.optString("surname")));
		});
		server.register("tabs_getMember", (store, p) -> memberJson(member(store, p.get("memberId"))));
		// 修改头像、背景、昵称
		server.register("tabs_updateMember", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			for (String key : new String[] { "headPortrait", "background", "surname" }) {
				if (m != null && p.get(key) != null) {
					m.put(key, p.get(key));
				}
			}
			return wrap(p, new JSONObject().put("status", m == null ? 0 : 1));
		});
		server.register("tabs_changeMemberPwdForZX", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			if (m == null || !m.optString("password").equals(p.get("oldPassword"))) {
				return wrap(p, new JSONObject().put("status", 0).put("reason", "原密码错误"));
			}
			m.put("password", p.get("newPassword"));
			return wrap(p, new JSONObject().put("status", 1));
		});
		// 找回密码：邮箱是会员的才发送
		server.register("tabs_memRetrievePwd", (store, p) -> {
			boolean known = find(members(store), x -> x.optString("email").equals(p.get("email"))) != null;
			return wrap(p, known ? new JSONObject().put("status", 1) : new JSONObject().put("status", 0).put("reason", "该邮箱不是会员的邮箱"));
		});
		server.register("tabs_getZXAgreement", (store, p) -> new JSONObject().put("status", 1).put("content", part(store).getString("agreement")));
		// 删除点评、帖子（点评在商家的评论中，帖子在论坛中）
		server.register("tabs_delComment", (store, p) -> new JSONObject().put("isSuccess", remove(store.part("product_level3").getJSONArray("comments"), p.get("commentId")) ? 1 : 0));
		server.register("forum_delTopic", (store, p) -> new JSONObject().put("status", remove(store.part("forum").getJSONArray("topics"), p.get("topicId")) ? 1 : 0));
		// 上传：记下文件名，回复图片地址
		BackendServer.Action upload = (store, p) -> {
			String name = "upload" + part(store).getJSONArray("uploads").length() + "_" + p.getOrDefault("file", "image.png");
			part(store).getJSONArray("uploads").put(name);
			return new JSONObject().put("status", true).put("msg", "").put("url", "http://127.0.0.1:" + BackendServer.PORT + "/images/" + name);
		};
		server.register("imageUpload_uploadImage", upload);
		server.register("upload_uploadFile", upload);
		// 积分商城：按标题搜索，按积分排序，分页
		server.register("tabs_getSimpleCouponByPage", (store, p) -> {
			List<JSONObject> list = list(part(store).getJSONArray("shop"), x -> p.get("title") == null || x.optString("title").contains(p.get("title")));
			if (p.get("sortType") != null) {
				list.sort((a, b) -> (p.get("sortType").equals("asc") ? 1 : -1) * Integer.compare(a.optInt("score"), b.optInt("score")));
			}
			return page(new JSONArray(list), x -> true, p);
		});
		server.register("tabs_getSimpleCoupon", (store, p) -> find(part(store).getJSONArray("shop"), x -> x.optString("id").equals(p.get("tabContentId"))));
		// 兑换：积分够才兑换，扣积分，记下会员的优惠券
		server.register("mctab_addMemberCoupon", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			JSONObject coupon = find(part(store).getJSONArray("shop"), x -> x.optString("id").equals(p.get("couponId")));
			int score = m == null ? 0 : m.getInt("score");
			if (coupon == null || score < coupon.getInt("score")) {
				return new JSONObject().put("status", 0).put("reason", "可用积分不足");
			}
			m.put("score", String.valueOf(score - coupon.getInt("score")));
			JSONArray owned = part(store).getJSONArray("memberCoupons");
			String id = "97" + (10 + owned.length());
			owned.put(new JSONObject().put("id", id).put("memberId", m.getString("id")).put("couponId", coupon.getString("id")).put("status", 0)
					.put("createDate", today()));
			record(store, m.getString("id"), "2", "0", 0, coupon.getInt("score"), "兑换" + coupon.getString("title"));
			return new JSONObject().put("status", 1).put("memberCouponId", id).put("memberScore", m.getInt("score"));
		});
		// 会员的优惠券：status 0未使用，1已使用
		server.register("mctab_getMemberCouponByCustomizetab", (store, p) -> page(new JSONArray(couponItems(store, p.get("memberId"), p.get("status"))), x -> true, p));
		// 会员可使用的优惠券：商家送的优惠券（simpleCoupons）会员第一次查询时各领一张；可按标题搜索
		server.register("mctab_getSimpleCouponToMemberCoupon", (store, p) -> {
			String memberId = p.get("memberId"), title = p.getOrDefault("title", "");
			JSONArray owned = part(store).getJSONArray("memberCoupons");
			for (JSONObject coupon : list(part(store).getJSONArray("simpleCoupons"), x -> memberId != null && !memberId.isEmpty())) {
				if (find(owned, x -> x.optString("memberId").equals(memberId) && x.optString("couponId").equals(coupon.optString("id"))) == null) {
					owned.put(new JSONObject().put("id", "97" + (10 + owned.length())).put("memberId", memberId).put("couponId", coupon.getString("id"))
							.put("status", 0).put("createDate", today()));
				}
			}
			return page(new JSONArray(integrals(store, memberId, "0")), x -> x.optJSONObject("simpleCoupon").optString("title").contains(title), p);
		});
		server.register("mctab_getMemberCouponByPager", (store, p) -> page(new JSONArray(integrals(store, p.get("memberId"), p.get("status"))), x -> true, p));
		server.register("mctab_getMemberCoupon", (store, p) -> {
			JSONObject owned = find(part(store).getJSONArray("memberCoupons"), x -> x.optString("id").equals(p.get("id")));
			return owned == null ? new JSONObject() : integral(store, owned);
		});
		server.register("mctab_editMemberCoupon", (store, p) -> {
			JSONObject owned = find(part(store).getJSONArray("memberCoupons"), x -> x.optString("id").equals(p.get("id")));
			if (owned == null || owned.getInt("status") != 0) {
				return new JSONObject().put("status", 0).put("reason", "优惠券不可用");
			}
			owned.put("status", 1);
			return new JSONObject().put("status", 1);
		});
		// 签到：每天一次，送签到积分
		server.register("mctab_getSignCount", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			boolean signed = m != null && today().equals(m.optString("signDate"));
			return new JSONObject().put("count", signed ? 0 : 1).put("signCount", signed ? "1" : "0").put("background", "").put("status", "1");
		});
		server.register("mctab_memberSignIn", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			if (m == null || today().equals(m.optString("signDate"))) {
				return new JSONObject().put("isSuccess", "0").put("giveScore", "0").put("count", "0");
			}
			int give = rules(store).getInt("signScore");
			m.put("signDate", today()).put("score", String.valueOf(m.getInt("score") + give));
			record(store, m.getString("id"), "2", "1", 0, give, "签到");
			return new JSONObject().put("isSuccess", "1").put("giveScore", String.valueOf(give)).put("count", "1")
					.put("member", new JSONObject().put("score", m.getString("score")).put("preMoney", m.getDouble("preMoney")));
		});
		// 储值与积分记录：type 1储值，2积分
		server.register("mctab_getMoneyRecord", (store, p) -> {
			JSONObject page = page(part(store).getJSONArray("records"),
					x -> x.optString("memberId").equals(p.get("memberId")) && x.optString("type").equals(p.get("type")), p);
			JSONArray list = page.getJSONArray("pageList");
			for (int i = 0; i < list.length(); i++) {
				fill(list.getJSONObject(i), "activationTime", "appId", "createName", "memberNo", "modifyName", "modifyTime", "userName");
				list.getJSONObject(i).put("enable", true).put("sequence", i).put("version", 1);
			}
			JSONObject m = member(store, p.get("memberId"));
			if (p.get("showPreMoney") != null && m != null) {
				page.put("preMoney", m.getDouble("preMoney"));
			}
			return page;
		});
		server.register("mctab_getTotalRecord", (store, p) -> {
			int add = 0, less = 0;
			for (JSONObject r : list(part(store).getJSONArray("records"), x -> x.optString("memberId").equals(p.get("memberId")) && x.optString("type").equals("2"))) {
				if (r.optString("operate").equals("1")) {
					add += r.getInt("score");
				} else {
					less += r.getInt("score");
				}
			}
			return new JSONObject().put("addScore", String.valueOf(add)).put("lessScore", String.valueOf(less));
		});
		// 积分换储值：按规则折算
		server.register("mctab_changeScore", (store, p) -> {
			JSONObject m = member(store, p.get("memberId"));
			int score = Integer.parseInt(p.get("score"));
			JSONObject rules = rules(store);
			if (m == null || score <= 0 || score > m.getInt("score")) {
				return new JSONObject().put("status", 0).put("reason", "可用积分不足");
			}
			double money = score / rules.getInt("convertScore") * rules.getInt("convertMoney");
			m.put("score", String.valueOf(m.getInt("score") - score)).put("preMoney", String.valueOf(m.getDouble("preMoney") + money));
			record(store, m.getString("id"), "2", "0", 0, score, "积分兑换");
			record(store, m.getString("id"), "1", "1", money, 0, "积分兑换储值");
			return new JSONObject().put("status", 1).put("score", m.getString("score")).put("preMoney", m.getString("preMoney"));
		});
		server.register("mctab_getPreExisting", (store, p) -> {
			JSONObject rules = new JSONObject(rules(store).toString());
			fill(rules, "activationTime", "appId", "createDate", "createName", "id", "modifyName", "modifyTime", "sequence");
			return rules.put("enable", true).put("version", 1);
		});
		// 电子会员卡
		server.register("mctab_getElectronicsCard", (store, p) -> {
			JSONObject card = new JSONObject(part(store).getJSONObject("card").toString());
			fill(card, "activationTime", "appId", "cardNo", "createName", "customizetabId", "modifyName", "sequence");
			return card.put("enable", true).put("version", 1);
		});
		// 分店：按城市（城市由O2O的mctab_getExistCitys答）与名称查找
		server.register("mctab_searchBranchInfo", (store, p) -> {
			JSONObject page = page(part(store).getJSONArray("branches"), x -> (p.get("cityId") == null || String.valueOf(x.optInt("cityId")).equals(p.get("cityId")))
					&& (p.get("branchName") == null || x.optString("branchName").contains(p.get("branchName"))), p);
			JSONArray list = page.getJSONArray("pageList");
			for (int i = 0; i < list.length(); i++) {
				JSONObject b = list.getJSONObject(i);
				fill(b, "appId", "area", "city", "country", "customizetabId", "email", "ggLatitude", "fax", "ggLongitude", "imageUrl", "landline",
						"latitude", "longDescription", "longitude", "manager", "merchantId", "memberId", "thumbnail", "tel", "pic1", "pic2", "pic3",
						"pic4", "pic5", "pic6", "pic7", "pic8", "postCode", "province", "serviceHours", "transport", "androidUrl", "iosUrl", "webUrl");
				for (String key : new String[] { "allowCreditcard", "allowEatin", "haveCarpark", "haveTakeway", "haveWC", "haveWifi", "isAdvertisement", "isRecommend" }) {
					b.put(key, b.optBoolean(key));
				}
			}
			return page;
		});
	}

	private static JSONObject part(Store store) throws JSONException {
		return store.part("member");
	}

	private static JSONArray members(Store store) throws JSONException {
		return part(store).getJSONArray("members");
	}

	private static JSONObject rules(Store store) throws JSONException {
		return part(store).getJSONObject("rules");
	}

	static JSONObject member(Store store, String id) throws JSONException {
		return find(members(store), x -> x.optString("id").equals(id));
	}

	/** 会员的全部字段（解析时每个都要有） */
	static JSONObject memberJson(JSONObject m) throws JSONException {
		JSONObject json = new JSONObject();
		if (m == null) {
			return json;
		}
		for (String key : MEMBER_KEYS) {
			json.put(key, m.opt(key) == null ? "" : m.get(key));
		}
		return json.put("userName", m.optString("surname")).put("activated", true).put("isHandle", false).put("isNoComment", m.optBoolean("isNoComment")).put("age", 0);
	}

	private static List<JSONObject> couponItems(Store store, String memberId, String status) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject owned : list(part(store).getJSONArray("memberCoupons"), x -> x.optString("memberId").equals(memberId)
				&& (status == null || String.valueOf(x.optInt("status")).equals(status)))) {
			JSONObject coupon = new JSONObject(coupon(store, owned.optString("couponId")).toString());
			items.add(coupon.put("id", owned.getString("id")).put("status", owned.getInt("status")));
		}
		return items;
	}

	private static List<JSONObject> integrals(Store store, String memberId, String status) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject owned : list(part(store).getJSONArray("memberCoupons"), x -> x.optString("memberId").equals(memberId)
				&& (status == null || String.valueOf(x.optInt("status")).equals(status)))) {
			items.add(integral(store, owned));
		}
		return items;
	}

	/** 会员的一张优惠券，连同会员与优惠券本身 */
	private static JSONObject integral(Store store, JSONObject owned) throws JSONException {
		JSONObject coupon = coupon(store, owned.optString("couponId"));
		JSONObject json = new JSONObject().put("id", owned.getString("id")).put("status", owned.getInt("status")).put("score", coupon.getInt("score"))
				.put("createDate", owned.getString("createDate")).put("enable", true);
		json.put("createName", owned.getString("memberId"));
		fill(json, "activationTime", "appId", "modifyName", "modifyTime");
		return json.put("member", memberJson(member(store, owned.getString("memberId")))).put("simpleCoupon", coupon);
	}

	/** 积分商城的或商家送的优惠券 */
	private static JSONObject coupon(Store store, String id) throws JSONException {
		JSONObject coupon = find(part(store).getJSONArray("shop"), x -> x.optString("id").equals(id));
		return coupon != null ? coupon : find(part(store).getJSONArray("simpleCoupons"), x -> x.optString("id").equals(id));
	}

	private static void record(Store store, String memberId, String type, String operate, double money, int score, String detail) throws JSONException {
		part(store).getJSONArray("records").put(new JSONObject().put("id", "96" + part(store).getJSONArray("records").length()).put("memberId", memberId)
				.put("type", type).put("operate", operate).put("money", money).put("score", score).put("detail", detail).put("createDate", today()));
	}

	/** 一页：current从1开始，每页10条 */
	private static JSONObject page(JSONArray all, Predicate<JSONObject> keep, Map<String, String> p) throws JSONException {
		List<JSONObject> list = list(all, keep);
		int current = Math.max(1, Integer.parseInt(p.getOrDefault("current", "1")));
		JSONArray page = new JSONArray();
		for (int i = (current - 1) * 10; i < Math.min(list.size(), current * 10); i++) {
			page.put(list.get(i));
		}
		int pages = (list.size() + 9) / 10;
		return new JSONObject().put("count", list.size()).put("current", current).put("pageCount", pages).put("pages", pages)
				.put("notQueryCount", false).put("pageList", page);
	}

	private static List<JSONObject> list(JSONArray all, Predicate<JSONObject> keep) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (keep.test(all.optJSONObject(i))) {
				list.add(all.optJSONObject(i));
			}
		}
		return list;
	}

	private static JSONObject find(JSONArray all, Predicate<JSONObject> keep) {
		List<JSONObject> list = list(all, keep);
		return list.isEmpty() ? null : list.get(0);
	}

	private static boolean remove(JSONArray all, String id) {
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optString("id").equals(id)) {
				all.remove(i);
				return true;
			}
		}
		return false;
	}

	private static void fill(JSONObject json, String... keys) throws JSONException {
		for (String key : keys) {
			if (!json.has(key)) {
				json.put(key, "");
			}
		}
	}

	/** 不带jsoncallback的请求，商家的服务器回复null(...) */
	private static Object wrap(Map<String, String> p, JSONObject reply) throws JSONException {
		return p.containsKey("jsoncallback") ? reply : "null(" + reply + ")";
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
