/*
 * A navigation drawer fragment that shows a fixed six-entry menu and routes taps to the host
 * callback or to store, share, feedback and language screens. onCreate reads the persisted
 * user_learned_drawer flag, and onCreateView builds the list and sizes the footer from the
 * detected navigation bar. The host must then call setUp with the container id, DrawerLayout,
 * toolbar and callback, because onItemClick and the drawer toggle rely on the fields it assigns.
 * On a first run that is not a restore, setUp opens the drawer automatically.
 */
package com.gallelor.englishconversation.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.language.SelectLanguageActivty;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.talveto.DrawerRunnable;
import app.talveto.DrawerToggle;
import app.talveto.MenuAdapter;
import app.talveto.NavItem;
import app.talveto.RemoveAdsClickListener;
import com.conversation.app.ui.DrawerCallback;
import app.rating.AppUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;

public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Full physical size including system bars. API 17 and up use getRealSize. API 14 to 16 call
	 * the hidden getRawWidth/getRawHeight by reflection, and any reflection failure leaves the
	 * size at (0, 0). Older versions also return (0, 0).
	 */
	public static Point getRealDisplaySize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(size);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				size.x = (Integer) Display.class.getMethod("getRawWidth")
						.invoke(display);
				size.y = (Integer) Display.class.getMethod("getRawHeight")
						.invoke(display);
			} catch (
					IllegalAccessException e) {
			} catch (
					InvocationTargetException e) {
			} catch (
					NoSuchMethodException e) {
			}
		}
		return size;
	}

	public static Point getNavigationBarSize(Context context) {
		// The usable size excludes the navigation bar, so any gap between it and the real size is
		// the bar's size.
		Point appUsableSize = getDisplaySize(context);
		Point realScreenSize = getRealDisplaySize(context);

		// navigation bar on the right
		if (appUsableSize.x < realScreenSize.x) {
			// A width gap is checked first, e.g. usable 1794x1080 and real 1920x1080 give a
			// right-hand bar of (126, 1080).
			return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
		}

		// navigation bar at the bottom
		if (appUsableSize.y < realScreenSize.y) {
			// For example, usable 1080x1794 and real 1080x1920 give a bottom bar of (1080, 126).
			return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
		}

		// navigation bar is not present
		return new Point();
	}

	public static Point getDisplaySize(final Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size;
		// Below API 14 the deprecated getWidth/getHeight supply the same usable size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			size = new Point();
			display.getSize(size);
		} else {
			size = new Point(display.getWidth(), display.getHeight());
		}
		return size;
	}

	/**
	 * Loaded in onCreate from preferences; together with savedState it decides in setUp whether
	 * the drawer opens by itself.
	 */
	public boolean userLearnedDrawer;
	public int selectedPosition;
	/**
	 * True when the fragment is recreated from saved state, so the drawer is not auto-opened again
	 * after a restore.
	 */
	public boolean savedState;
	public View fragmentContainer;
	public View footerView;

	public TextView removeAdsView;

	public MenuAdapter menuAdapter;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public DrawerCallback callback;
	public ActionBarDrawerToggle drawerToggle;

	/**
	 * Static accessors let helper objects that hold only this fragment read and change its fields.
	 */
	public static ActionBarDrawerToggle getDrawerToggle(NavigationDrawerFragment fragment) {
		return fragment.drawerToggle;
	}

	public static TextView getRemoveAdsView(NavigationDrawerFragment fragment) {
		return fragment.removeAdsView;
	}

	public static boolean isUserLearnedDrawer(NavigationDrawerFragment fragment) {
		return fragment.userLearnedDrawer;
	}

	public static DrawerLayout getDrawerLayout(NavigationDrawerFragment fragment) {
		return fragment.drawerLayout;
	}

	public static View getFragmentContainer(NavigationDrawerFragment fragment) {
		return fragment.fragmentContainer;
	}

	/**
	 * Returns the value it stored so the call can be used inside an expression.
	 */
	public static boolean setUserLearnedDrawer(NavigationDrawerFragment fragment, boolean learned) {
		fragment.userLearnedDrawer = learned;
		return learned;
	}

	/**
	 * Values are kept as strings in the private "testpref" file; apply writes in the background
	 * without blocking.
	 */
	public static void saveSharedPreference(Context context, String key, String value) {
		SharedPreferences sharedPref = context.getSharedPreferences("testpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static String getSharedPreference(Context context, String key, String defaultVal) {
		SharedPreferences sharedPref = context.getSharedPreferences("testpref", Context.MODE_PRIVATE);
		return sharedPref.getString(key, defaultVal);
	}

	public View.OnClickListener removeAdsClickListener = new RemoveAdsClickListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Positions match the NavItem ids from buildMenuItems. Each action catches its own
			// exception, so one failure does not stop the drawer closing.
			switch (position) {
				case 0:
					try {
						callback.onDrawerItemSelected(0);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 1:
					try {
						callback.onDrawerItemSelected(1);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 2:
					try {
						Context context = view.getContext();
						String packageName = context.getApplicationContext().getPackageName();
						// The market: scheme opens this app's store page; with no app to handle
						// it, startActivity throws and the catch logs it.
						openUrl("market://details?id=" + packageName);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 4:
					try {
						AppUtils.sendFeedback(getActivity());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 3:
					try {
						shareOnFacebook(getActivity());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 5:
					try {
						Intent i = new Intent(getContext(), SelectLanguageActivty.class);
						startActivity(i);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
			}
		} finally {
			// Runs even when an action throws, so the drawer always closes; it needs drawerLayout
			// and fragmentContainer from setUp.
			drawerLayout.closeDrawer(fragmentContainer);
		}
	}

	/**
	 * The order of the list is the position order onItemClick switches on, so reordering entries
	 * changes what each tap does.
	 */
	public ArrayList<NavItem> buildMenuItems() {
		ArrayList<NavItem> coreMenuItems = new ArrayList<NavItem>();

		coreMenuItems.add(new NavItem(0, R.mipmap.home, getString(R.string.home)));
		coreMenuItems.add(new NavItem(1, R.mipmap.more_app, getString(R.string.more_app)));
		coreMenuItems.add(new NavItem(2, R.mipmap.rate, getString(R.string.Review)));
		coreMenuItems.add(new NavItem(3, R.drawable.facebook, getString(R.string.ShareFacebook)));
		coreMenuItems.add(new NavItem(4, R.mipmap.email, getString(R.string.Feedback)));
		coreMenuItems.add(new NavItem(5, R.drawable.icon_change_language, getString(R.string.ChangeLanguage)));

		return coreMenuItems;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Boolean.valueOf is true only for "true" ignoring case, so a missing key reads as false
		// and the drawer counts as not yet learned.
		userLearnedDrawer = Boolean.valueOf(NavigationDrawerFragment.getSharedPreference(getActivity(), "user_learned_drawer", "false"));

		if (savedInstanceState != null) {
			savedState = true;
		}
	}

	public final void shareOnFacebook(Activity activity) {

		// Shares the store link as plain text. If an installed share target's package starts with
		// com.facebook.katana, the intent is pinned to it; otherwise it is replaced by a browser
		// view of the web sharer URL.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

		shareIntent.putExtra(Intent.EXTRA_TEXT, uri);

		PackageManager pkManager = activity.getPackageManager();
		List<ResolveInfo> activityList = pkManager.queryIntentActivities(shareIntent, 0);
		boolean found = false;
		for (final ResolveInfo app : activityList) {
			if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
				found = true;
				shareIntent.setPackage(app.activityInfo.packageName);
				break;
			}
		}
		if (!found) {
			uri = "https://www.facebook.com/sharer/sharer.php?u=" + uri;
			shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}

		activity.startActivity(shareIntent);
	}


	public final void openUrl(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// LayoutInflater.from is static, so the inflater passed in is not the one used.
		View fragmentView = inflater.from(getActivity()).inflate(R.layout.fragment_navigation_drawer, container, false);

		// On KitKat and lower the title frame is collapsed to zero height; the params are changed
		// before the view is attached, so no relayout call is needed.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			FrameLayout frmTitle = (FrameLayout) fragmentView.findViewById(R.id.frmTitle);
			ViewGroup.LayoutParams params = frmTitle.getLayoutParams();
			params.height = 0;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Translucent navigation lets content draw behind the navigation bar, which is why the
			// footer below depends on the bar's size.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		drawerList = (ListView) fragmentView.findViewById(R.id.lv);
		drawerList.setOnItemClickListener(this);

		menuAdapter = new MenuAdapter(getActivity(), buildMenuItems());
		drawerList.setAdapter(menuAdapter);
		menuAdapter.notifyDataSetChanged();

		selectedPosition = -1;

		removeAdsView = (TextView) fragmentView.findViewById(R.id.removeads);
		removeAdsView.setOnClickListener(removeAdsClickListener);

		footerView = fragmentView.findViewById(R.id.vFooter);
		footerView.setBackgroundResource(R.color.black);

		Point point = getNavigationBarSize(getActivity());

		if (footerView != null && point != null) {
			// (0, 0) means no navigation bar was detected, so the footer is hidden; any non-zero
			// size shows it in black.
			if (point.x == 0 && point.y == 0) {
				footerView.setVisibility(View.GONE);
			} else {
				footerView.setBackgroundColor(getResources().getColor(R.color.black));
				footerView.setVisibility(View.VISIBLE);
			}
		}

		return fragmentView;
	}

	/**
	 * Must run after onCreate has loaded userLearnedDrawer and while the fragment is attached,
	 * since it reads getActivity. The posted DrawerRunnable runs on the layout's message queue
	 * after the current work.
	 */
	public void setUp(int fragmentId, DrawerLayout layout, Toolbar toolbar, DrawerCallback callback) {
		this.callback = callback;
		fragmentContainer = getActivity().findViewById(fragmentId);
		drawerLayout = layout;
		drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

		// The drawer opens automatically only when the user has not learned it and this is not a
		// restore; otherwise it starts closed.
		if (!userLearnedDrawer && !savedState) {
			drawerLayout.openDrawer(fragmentContainer);
		} else {
			drawerLayout.closeDrawer(fragmentContainer);
		}

		drawerLayout.setDrawerListener(drawerToggle);
		drawerLayout.post(new DrawerRunnable(this));
	}
}
