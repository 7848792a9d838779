/*
 * Shows a one-time consent overlay and the policy texts behind it, and gives a helper that opens
 * another activity. initView checks a boolean saved in the default shared preferences under
 * "xyfrist". If it is not yet set, initView adds a black LinearLayout straight to the activity's
 * WindowManager and fills it with a title, a notice, a checkbox row, two underlined links and a
 * start button. The links call ShowDialog with an index that picks matching entries from Title and
 * yszc. The button closes the overlay and saves the flag only when the checkbox is ticked, so
 * later calls to initView do nothing. startGame is separate and is not called from initView.
 */
package com.lanvario.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PrivacyUtils {

	/**
	 * Dialog titles, read in step with yszc: ShowDialog uses the same index for both arrays, so
	 * the two must keep the same length and order.
	 */
	public  static  String[] Title = new String[]{"游戏隐私政策", "使用许可及服务协议"};
	/**
	 * Both bodies are formatted once, when the class is first loaded. The first fills its %s with
	 * Parms.CP_NAME and the second with MainUtils.getApplicationName(), so later changes to those
	 * values are not reflected here.
	 */
	public static String[] yszc = new String[]{
			String.format("\n"
					+ "本公司(%s)非常重视对用户隐私的保护，在您使用本游戏提供的服务前，请您仔细阅读如下声明。\n\n"
					+ " 在您使用服务的过程中获取的信息会收集您的设备信息，以及您和您的设备如何与本公司产品与服务交互的信息，此类信息包括："
					+ "\n1.设备及应用信息。如设备名称，设备识别码，设备激活时间，应用程序版本，设备及应用设置等。"
					+ "\n2.日志信息。当您使用服务或者查看由我们提供的内容时，我们会自动收集某些信息并储存在日志中，如服务访问时间，访问次数，访问IP，事件信息等。"
					+ "\n3.位置信息，在访问一些基于位置的服务时，会收集使用并处理您设备的模糊位置或准确位置，这些位置信息通过GPS WLAN 和服务提供商的网络ID获取。"
					+ "\n\n我们严格遵守法律法规的规定及与用户的约定，将收集的信息用于以下用途。若我们超出以下用途使用您的信息，我们将再次向您进行说明，并征得您的同意。"
					+ "\n1.满足您的个性化需求。例如，语言设定、位置设定、个性化的帮助服务"
					+ "\n2. 产品开发和服务优化，例如，当我们的系统发生故障时，我们会记录和分析系统故障时产生的信息，优化我们的服务。"
					+ "\n3. 评估、改善我们的促销及推广活动的效果"
					+ "\n\n隐私权政策的修订："
					+ "\n本游戏时常会对隐私权政策进行修改。如果在使用用户个人信息政策方面有修改时，我们会及时通知用户。"
					+ "\n\n问题与建议："
					+ "\n如果您还有其他问题和建议，请告知我们。"
					+ "\nsupport@game.example\n", Parms.CP_NAME),
			String.format("我们重视用户的隐私。您在玩耍我们的游戏(%s)时，我们可能会收集和使用您的相关信息。我们希望通过本《隐私政策》向您说明，在使用我们的服务时，我们如何收集、使用、储存和分享这些信息，以及我们为您提供的访问、更新、控制和保护这些信息的方式。本《隐私政策》与您所使用的服务息息相关，希望您仔细阅读，在需要时，按照本《隐私政策》的指引，作出您认为适当的选择。本《隐私政策》中涉及的相关技术词汇，我们尽量以简明扼要的表述，并提供进一步说明的链接，以便您的理解。\n"
					+ "您使用或继续使用我们的服务，即意味着同意我们按照本《隐私政策》收集、使用、储存和分享您的相关信息。 如对本《隐私政策》或相关事宜有任何问题，请通过info@publisher.example与我们联系。\n"
					+ "我们可能收集的信息\n"
					+ " \n"
					+ "我们提供服务时，可能会收集、储存和使用下列与您有关的信息。如果您不提供相关信息，可能无法注册成为我们的用户或无法享受我们提供的某些服务，或者无法达到相关服务拟达到的效果。\n"
					+ "您提供的信息\n"
					+ "•\t您在注册账户或使用我们的服务时，向我们提供的相关个人信息，例如电话号码、电子邮件或银行卡号等；\n"
					+ "•\t您通过我们的服务向其他方提供的共享信息，以及您使用我们的服务时所储存的信息。\n"
					+ "其他方分享的您的信息\n"
					+ "•\t其他方使用我们的服务时所提供有关您的共享信息。\n"
					+ "我们获取的您的信息\n"
					+ " \n"
					+ "您使用服务时我们可能收集如下信息：\n"
					+ "•\t日志信息，指您使用我们的服务时，系统可能通过cookies、web beacon或其他方式自动采集的技术信息，包括：\n"
					+ "•\t设备或软件信息，例如您的移动设备、网页浏览器或用于接入我们服务的其他程序所提供的配置信息、您的IP地址和移动设备所用的版本和设备识别码；\n"
					+ "•\t在使用我们服务时搜索或浏览的信息，例如您使用的网页搜索词语、访问的社交媒体页面url地址，以及您在使用我们服务时浏览或要求提供的其他信息和内容详情；\n"
					+ "•\t有关您曾使用的移动应用（APP）和其他软件的信息，以及您曾经使用该等移动应用和软件的信息；\n"
					+ "•\t您通过我们的服务进行通讯的信息，例如曾通讯的账号，以及通讯时间、数据和时长；\n"
					+ "•\t您通过我们的服务分享的内容所包含的信息（元数据），例如拍摄或上传的共享照片或录像的日期、时间或地点等。\n"
					+ "•\t位置信息，指您开启设备定位功能并使用我们基于位置提供的相关服务时，收集的有关您位置的信息，包括：\n"
					+ "•\t您通过具有定位功能的移动设备使用我们的服务时，通过GPS或WiFi等方式收集的您的地理位置信息；\n"
					+ "•\t您或其他用户提供的包含您所处地理位置的实时信息，例如您提供的账户信息中包含的您所在地区信息，您或其他人上传的显示您当前或曾经所处地理位置的共享信息，您或其他人共享的照片包含的地理标记信息；\n"
					+ "•\t您可以通过关闭定位功能，停止对您的地理位置信息的收集。\n"
					+ "我们可能如何使用信息\n"
					+ " \n"
					+ "我们可能将在向您提供服务的过程之中所收集的信息用作下列用途：\n"
					+ "•\t向您提供服务；\n"
					+ "•\t在我们提供服务时，用于身份验证、客户服务、安全防范、诈骗监测、存档和备份用途，确保我们向您提供的产品和服务的安全性；\n"
					+ "•\t帮助我们设计新服务，改善我们现有服务；\n"
					+ "•\t使我们更加了解您如何接入和使用我们的服务，从而针对性地回应您的个性化需求，例如语言设定、位置设定、个性化的帮助服务和指示，或对您和其他用户作出其他方面的回应；\n"
					+ "•\t向您提供与您更加相关的广告以替代普遍投放的广告；\n"
					+ "•\t评估我们服务中的广告和其他促销及推广活动的效果，并加以改善；\n"
					+ "•\t软件认证或管理软件升级；\n"
					+ "•\t让您参与有关我们产品和服务的调查。\n"
					+ "为了让您有更好的体验、改善我们的服务或您同意的其他用途，在符合相关法律法规的前提下，我们可能将通过某一项服务所收集的信息，以汇集信息或者个性化的方式，用于我们的其他服务。例如，在您使用我们的一项服务时所收集的信息，可能在另一服务中用于向您提供特定内容，或向您展示与您相关的、非普遍推送的信息。如果我们在相关服务中提供了相应选项，您也可以授权我们将该服务所提供和储存的信息用于我们的其他服务。\n"
					+ "您如何访问和控制自己的个人信息\n"
					+ "我们将尽一切可能采取适当的技术手段，保证您可以访问、更新和更正自己的注册信息或使用我们的服务时提供的其他个人信息。在访问、更新、更正和删除前述信息时，我们可能会要求您进行身份验证，以保障账户安全。\n"
					+ "我们可能分享的信息\n"
					+ " \n"
					+ "除以下情形外，未经您同意，我们以及我们的关联公司不会与任何第三方分享您的个人信息：\n"
					+ "•\t我们以及我们的关联公司，可能将您的个人信息与我们的关联公司、合作伙伴及第三方服务供应商、承包商及代理（例如代表我们发出电子邮件或推送通知的通讯服务提供商、为我们提供位置数据的地图服务供应商）分享（他们可能并非位于您所在的法域），用作下列用途：\n"
					+ "•\t向您提供我们的服务；\n"
					+ "•\t实现“我们可能如何使用信息”部分所述目的；\n"
					+ "•\t理解、维护和改善我们的服务。\n"
					+ "如我们或我们的关联公司与任何上述第三方分享您的个人信息，我们将努力确保该等第三方在使用您的个人信息时遵守本《隐私政策》及我们要求其遵守的其他适当的保密和安全措施。\n"
					+ "•\t随着我们业务的持续发展，我们以及我们的关联公司有可能进行合并、收购、资产转让或类似的交易，您的个人信息有可能作为此类交易的一部分而被转移。我们将在转移前通知您。\n"
					+ "•\t我们或我们的关联公司还可能为以下需要而保留、保存或披露您的个人信息：\n"
					+ "•\t遵守适用的法律法规；\n"
					+ "•\t遵守法院命令或其他法律程序的规定；\n"
					+ "•\t遵守相关政府机关的要求；\n"
					+ "•\t为遵守适用的法律法规、维护社会公共利益，或保护我们的客户、我们或我们的集团公司、其他用户或雇员的人身和财产安全或合法权益所合理必需的用途。\n"
					+ "信息安全\n"
					+ " \n"
					+ "我们仅在本《隐私政策》所述目的所必需的期间和法律法规要求的时限内保留您的个人信息。\n"
					+ "我们使用各种安全技术和程序，以防信息的丢失、不当使用、未经授权阅览或披露。例如，在某些服务中，我们将利用加密技术（例如SSL）来保护您提供的个人信息。但请您理解，由于技术的限制以及可能存在的各种恶意手段，在互联网行业，即便竭尽所能加强安全措施，也不可能始终保证信息百分之百的安全。您需要了解，您接入我们的服务所用的系统和通讯网络，有可能因我们可控范围外的因素而出现问题。\n"
					+ "您分享的信息\n"
					+ " \n"
					+ "我们的多项服务，可让您不仅与自己的社交网络，也与使用该服务的所有用户公开分享您的相关信息，例如，您在我们的服务中所上传或发布的信息（包括您公开的个人信息、您建立的名单）、您对其他人上传或发布的信息作出的回应，以及包括与这些信息有关的位置数据和日志信息。使用我们服务的其他用户也有可能分享与您有关的信息（包括位置数据和日志信息）。特别是，我们的社交媒体服务，是专为使您与世界各地的用户共享信息而设计，您可以使共享信息实时、广泛地传递。只要您不删除共享信息，有关信息会一直留存在公共领域；即使您删除共享信息，有关信息仍可能由其他用户或不受我们控制的非关联第三方独立地缓存、复制或储存，或由其他用户或该等第三方在公共领域保存。\n"
					+ "因此，请您谨慎考虑通过我们的服务上传、发布和交流的信息内容。在一些情况下，您可通过我们某些服务的隐私设定来控制有权浏览您共享信息的用户范围。如要求从我们的服务中删除您的相关信息，请通过该等特别服务条款提供的方式操作。\n"
					+ "您分享的敏感个人信息\n"
					+ " \n"
					+ "某些个人信息因其特殊性可能被认为是敏感个人信息，例如您的种族、宗教、个人健康和医疗信息等。相比其他个人信息，敏感个人信息受到更加严格的保护。\n"
					+ "请注意，您在使用我们的服务时所提供、上传或发布的内容和信息（例如有关您社交活动的照片等信息），可能会泄露您的敏感个人信息。您需要谨慎地考虑，是否在使用我们的服务时披露相关敏感个人信息。\n"
					+ "您同意按本《隐私政策》所述的目的和方式来处理您的敏感个人信息。\n"
					+ "我们可能如何收集信息\n"
					+ " \n"
					+ "我们或我们的第三方合作伙伴，可能通过cookies和web beacon收集和使用您的信息，并将该等信息储存为日志信息。\n"
					+ "我们使用自己的cookies和web beacon，目的是为您提供更个性化的用户体验和服务，并用于以下用途：\n"
					+ "•\t记住您的身份。例如：cookies和web beacon有助于我们辨认您作为我们的注册用户的身份，或保存您向我们提供的有关您的喜好或其他信息；\n"
					+ "•\t分析您使用我们服务的情况。例如，我们可利用cookies和web beacon来了解您使用我们的服务进行什么活动，或哪些网页或服务最受您的欢迎；\n"
					+ "•\t广告优化。Cookies和web beacon有助于我们根据您的信息，向您提供与您相关的广告而非进行普遍的广告投放。\n"
					+ "我们为上述目的使用cookies和web beacon的同时，可能将通过cookies和web beacon收集的非个人身份信息，经统计加工后提供给广告商或其他合作伙伴，用于分析用户如何使用我们的服务，并用于广告服务。\n"
					+ "我们的产品和服务上可能会有广告商或其他合作方放置的cookies和web beacon。这些cookies和web beacon可能会收集与您相关的非个人身份信息，以用于分析用户如何使用该等服务、向您发送您可能感兴趣的广告，或用于评估广告服务的效果。这些第三方cookies和web beacon收集和使用该等信息，不受本《隐私政策》约束，而是受相关使用者的隐私政策约束，我们不对第三方的cookies或web beacon承担责任。\n"
					+ "您可以通过浏览器设置拒绝或管理cookies或web beacon。但请注意，如果停用cookies或web beacon，您有可能无法享受最佳的服务体验，某些服务也可能无法正常使用。同时，您还会收到同样数量的广告，但这些广告与您的相关性会降低。\n"
					+ "广告服务\n"
					+ " \n"
					+ "我们可能使用您的相关信息，向您提供与您更加相关的广告。\n"
					+ "我们也可能使用您的信息，通过我们的服务、电子邮件或其他方式向您发送营销信息，提供或推广我们或第三方的如下商品和服务：\n"
					+ "•\t我们的商品或服务，我们的关联公司和合作伙伴的商品或服务，包括即时通讯服务、网上媒体服务、互动娱乐服务、社交网络服务、付款服务、互联网搜索服务、位置和地图服务、应用软件和服务、数据管理软件和服务、网上广告服务、互联网金融，以及其他社交媒体、娱乐、电子商务、资讯和通讯软件或服务（统称“互联网服务”）；\n"
					+ "•\t第三方互联网服务供应商，以及与下列有关的第三方商品或服务：食物和餐饮、体育、音乐、电影、电视、现场表演及其他艺术和娱乐、书册、杂志和其他刊物、服装和配饰、珠宝、化妆品、个人健康和卫生、电子、收藏品、家用器皿、电器、家居装饰和摆设、宠物、汽车、酒店、交通和旅游、银行、保险及其他金融服务、会员积分和奖励计划，以及我们认为可能与您相关的其他商品或服务。\n"
					+ "如您不希望我们将您的个人信息用作前述广告用途，您可以通过我们在广告中提供的相关提示，或在特定服务中提供的指引，要求我们停止为上述用途使用您的个人信息。\n"
					+ "我们可能向您发送的邮件和信息\n"
					+ " \n"
					+ "邮件和信息推送\n"
					+ "您在使用我们的服务时，我们可能使用您的信息向您的设备发送电子邮件、新闻或推送通知。如您不希望收到这些信息，可以按照我们的相关提示，在设备上选择取消订阅。\n"
					+ "与服务有关的公告\n"
					+ "我们可能在必要时（例如因系统维护而暂停某一项服务时）向您发出与服务有关的公告。您可能无法取消这些与服务有关、性质不属于推广的公告。\n"
					+ "隐私政策的适用例外\n"
					+ " \n"
					+ "我们的服务可能包括或链接至第三方提供的社交媒体或其他服务（包括网站）。例如：\n"
					+ "•\t您利用 “分享”键将某些内容分享到我们的服务，或您利用第三方连线服务登录我们的服务。这些功能可能会收集您的相关信息（包括您的日志信息），并可能在您的电脑装置cookies，从而正常运行上述功能；\n"
					+ "•\t我们通过广告或我们服务的其他方式向您提供链接，使您可以接入第三方的服务或网站。\n"
					+ "该等第三方社交媒体或其他服务可能由相关的第三方或我们运营。您使用该等第三方的社交媒体服务或其他服务（包括您向该等第三方提供的任何个人信息），须受该第三方的服务条款及隐私政策（而非《通用服务条款》或本《隐私政策》）约束，您需要仔细阅读其条款。本《隐私政策》仅适用于我们所收集的信息，并不适用于任何第三方提供的服务或第三方的信息使用规则，我们对任何第三方使用由您提供的信息不承担任何责任。\n"
					+ "未成年人使用我们的服务\n"
					+ " \n"
					+ "我们鼓励父母或监护人指导未满十八岁的未成年人使用我们的服务。我们建议未成年人鼓励他们的父母或监护人阅读本《隐私政策》，并建议未成年人在提交的个人信息之前寻求父母或监护人的同意和指导。\n"
					+ "隐私政策的适用范围\n"
					+ " \n"
					+ "除某些特定服务外，我们所有的服务均适用本《隐私政策》。这些特定服务将适用特定的隐私政策。针对某些特定服务的特定隐私政策，将更具体地说明我们在该等服务中如何使用您的信息。该特定服务的隐私政策构成本《隐私政策》的一部分。如相关特定服务的隐私政策与本《隐私政策》有不一致之处，适用该特定服务的隐私政策。\n"
					+ "请您注意，本《隐私政策》不适用于以下情况：\n"
					+ "•\t通过我们的服务而接入的第三方服务（包括任何第三方网站）收集的信息；\n"
					+ "•\t通过在我们服务中进行广告服务的其他公司或机构所收集的信息。\n"
					+ "变更\n"
					+ " \n"
					+ "我们可能适时修订本《隐私政策》的条款，该等修订构成本《隐私政策》的一部分。如该等修订造成您在本《隐私政策》下权利的实质减少，我们将在修订生效前通过在主页上显著位置提示或向您发送电子邮件或以其他方式通知您。在该种情况下，若您继续使用我们的服务，即表示同意受经修订的本《隐私政策》的约束。\n\n",
					MainUtils.getApplicationName())
	};

	/**
	 * Builds the consent overlay by hand, only on the first run. The button listener removes the
	 * views built here and sets the saved flag, which makes every later call skip the whole body.
	 */
	public static void initView(final Activity activity) {
		final SharedPreferences ref = PreferenceManager.getDefaultSharedPreferences(activity);
		// With a default of false, a fresh install shows the overlay, and so does cleared app
		// data. Once the key holds true, nothing is built.
		if(!ref.getBoolean("xyfrist", false)) {

			// The no-argument constructor leaves width and height at MATCH_PARENT, so the overlay
			// covers the screen; gravity only sets where it sits.
			LayoutParams layoutParams = new LayoutParams();
			layoutParams.type = LayoutParams.TYPE_APPLICATION;
			layoutParams.format = PixelFormat.TRANSPARENT;
			// NOT_FOCUSABLE keeps key input away from this window, and NOT_TOUCH_MODAL sends
			// touches outside its bounds to the windows behind it. The TRANSLUCENT_STATUS and
			// LAYOUT_IN_SCREEN flags let it reach under the status bar.
			layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_INSET_DECOR | LayoutParams.FLAG_TRANSLUCENT_STATUS;
			layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			final LinearLayout contentView = new LinearLayout(activity);
			// Taken from the activity rather than the application, so the added window is tied to
			// this activity's window token.
			final WindowManager systemService = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE); // 窗口
			// The empty layout is attached before its children exist. The views added further down
			// are still laid out and drawn, because children of an attached parent trigger a new
			// layout pass.
			systemService.addView(contentView, layoutParams);
			TextView textTitle = new TextView(activity);
			textTitle.setText("使用条款和隐私政策");
			textTitle.setTextColor(Color.rgb(255, 255, 255));
			textTitle.getPaint().setFakeBoldText(true);
			textTitle.setTextSize(25.0f);

			LinearLayout.LayoutParams paramstitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			paramstitle.gravity = Gravity.CENTER;
			// The 25dp top margin applies only when ViewUtils reports portrait; in landscape the
			// title sits flush at the top.
			if(!ViewUtils.get_orientation_is_land(activity)) {
				paramstitle.topMargin = ViewUtils.dip2px(activity, 25.0f);
			}
			LinearLayout ll_title= new LinearLayout(activity);
			ll_title.setOrientation(LinearLayout.HORIZONTAL);
			ll_title.setLayoutParams(paramstitle);
			ll_title.addView(textTitle);

			TextView textContent = new TextView(activity);
			textContent.setText("\n\n   点击下面的同意，即表示您确认并同意您已阅读并理解我们的使用许可及服务协议和隐私政策，并同意受此限制。\n如果您有任何问题。意见或投诉，请通过建议反馈与我们联系\n\n");
			textContent.setTextColor(Color.rgb(255, 255, 255));
			textContent.setTextSize(15.0f);


			// Final so the button's listener can read its state later; the checkbox is the only
			// gate on dismissing the overlay.
			final CheckBox checkBox = new CheckBox(activity);
			checkBox.setBackgroundColor(Color.rgb(255, 150, 255));
			final TextView textwz = new TextView(activity);
			textwz.setText("我已经详细阅读并理解以下内容");
			textwz.setTextColor(Color.rgb(255, 255, 255));
			textwz.setTextSize(19.0f);

			//使用条款和服务协议
			TextView usetext = new TextView(activity);
			usetext.setText("《使用许可及服务协议》");
			usetext.setTextColor(Color.argb(255, 255, 255, 0));
			usetext.setTextSize(19.0f);
			usetext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
			usetext.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 1 selects the second Title entry and the second yszc body.
					ShowDialog(activity,1);
				}
			});

			TextView comtext = new TextView(activity);
			comtext.setText("和");
			comtext.setTextColor(Color.rgb(255, 255, 255));
			comtext.setTextSize(19.0f);

			//隐私政策

			TextView yztext = new TextView(activity);
			yztext.setText("《游戏隐私政策》\n");
			yztext.setTextColor(Color.argb(255, 255, 255, 0));
			yztext.setTextSize(19.0f);
			yztext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			yztext.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 0 selects the first Title entry and the first yszc body; swapping
					// indices would mismatch link text and dialog content.
					ShowDialog(activity, 0);
				}
			});

			LinearLayout ll_okyz= new LinearLayout(activity);
			ll_okyz.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams ll_okgxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Indents the checkbox row by 20dp, converted to pixels for the device's density.
			ll_okgxParams.setMargins(ViewUtils.dip2px(activity, 20.0f), 0, 0, 0);
			ll_okyz.addView(checkBox, ll_okgxParams);
			ll_okyz.addView(textwz);

			LinearLayout ll_gx= new LinearLayout(activity);
			ll_gx.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams ll_gxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 5 here is raw pixels, not dp, so the gap shrinks visually on denser screens.
			ll_gxParams.setMargins(0, 5, 0, 0);
			ll_gx.setLayoutParams(ll_gxParams);
			ll_gx.addView(usetext);
			ll_gx.addView(yztext);

			Button button = new Button(activity);
			button.setText("开始游戏");
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Ticked path: the order matters. The views are cleared and hidden first, then
					// the window is taken off synchronously by removeViewImmediate, and only then
					// is the flag saved.
					if(checkBox.isChecked()) {
						contentView.removeAllViews();
						contentView.setVisibility(View.GONE);
						systemService.removeViewImmediate(contentView);
						// commit writes to disk before returning, so the flag is stored by the
						// time the click handler ends.
						ref.edit().putBoolean("xyfrist", true).commit();
					} else {
						// Unticked path: only a short toast is shown, and the overlay stays in
						// place with the flag still false.
						Toast.makeText(activity, "请勾选我已详细阅读选项", Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Children are added top to bottom in this order: title, notice, checkbox row, link
			// column, button.
			contentView.setBackgroundColor(Color.BLACK);
			contentView.setOrientation(LinearLayout.VERTICAL);
			contentView.addView(ll_title);
			contentView.addView(textContent);
			contentView.addView(ll_okyz);
			contentView.addView(ll_gx);
			contentView.addView(button);
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * index must be 0 or 1, because Title and yszc each hold two entries; any other value throws
	 * ArrayIndexOutOfBoundsException. With setCancelable(false), back and outside touches do
	 * nothing, so the 确定 button is the only way to close it.
	 */
	public static  void  ShowDialog(Activity activity ,final  int index)
	{
		AlertDialog .Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(Title[index]);
		builder.setMessage(yszc[index]);  //设置内容
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		//参数都设置完成了，创建并显示出来
		builder.create().show();

	}

	/**
	 * Starts cls with an explicit intent and no extra flags. The calling activity is not finished,
	 * so it stays on the back stack below the new one.
	 */
	public static  void startGame(Activity activity,  Class cls) {
		final Intent intent = new Intent().setClass(activity, cls);//跳转页面
		activity.startActivity(intent);
	}
}
