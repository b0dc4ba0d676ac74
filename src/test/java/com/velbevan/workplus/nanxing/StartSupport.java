package com.velbevan.workplus.nanxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * What the start tests and the start command share: the stand-in server, pointing the app at it,
 * launching screens and following the screens they start.
 */
public final class StartSupport {

    static final String LOGIN_ACTIVITY = "com.selnotro.atwork.modules.login.activity.LoginActivity";
    static final String MAIN_ACTIVITY = "com.selnotro.atwork.modules.main.activity.MainActivity";

    private StartSupport() {
    }

    /**
     * Starts the server on loopback; each "username:password[:name]" makes an account.
     */
    public static StandInServer startServer(String... accounts) throws Exception {
        StandInServer server = new StandInServer() {
            @Override
            public synchronized void stop() {
                super.stop();
                ApiSettingSupport.signOut();
            }
        };
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            server.getStore().createAccount(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
        }
        server.start();
        return server;
    }

    /**
     * {@link #startServer}, all the accounts colleagues in the organisation "Acme" that the first
     * owns, and the app pointed at it.
     */
    public static StandInServer startServerInOrganization(String... accounts) throws Exception {
        StandInServer server = startServer(accounts);
        standin.server.Store store = server.getStore();
        String orgCode = null;
        for (String account : accounts) {
            String userId = store.accountByLoginName(account.split(":")[0]).user_id;
            if (null == orgCode) {
                orgCode = store.createOrganization("Acme", userId).org_code;
            } else {
                store.joinOrganization(orgCode, userId);
            }
        }
        pointAppAt(server.getBaseUrl());
        return server;
    }

    /** A JUnit rule: for each test the server of {@link #startServerInOrganization} with these accounts, stopped after it. */
    public static ApiSettingSupport.StandInServerRule serverInOrganizationForEachTest(String... accounts) {
        return new ApiSettingSupport.StandInServerRule(() -> startServerInOrganization(accounts));
    }

    /** As {@link #serverInOrganizationForEachTest}, for chat tests: the chat connection is closed and the sessions dropped before the server stops. */
    public static ApiSettingSupport.StandInServerRule chatServerInOrganizationForEachTest(String... accounts) {
        return new ApiSettingSupport.StandInServerRule(() -> startServerInOrganization(accounts), () -> {
            com.selnotro.atwork.services.ImSocketService.closeConnection();
            com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap.getInstance().clear();
        });
    }

    /**
     * The app's API setting: the server address it sends its requests to.
     */
    static void pointAppAt(String baseUrl) {
        ApiSettingSupport.useApiUrl(baseUrl);
    }

    static void putExtras(Intent intent, String extras) {
        if (null == extras || extras.isEmpty()) {
            return;
        }
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.startsWith("i:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("l:")) {
                intent.putExtra(key, Long.parseLong(value.substring(2)));
            } else if (value.startsWith("b:")) {
                intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * How many times its bound (wall clock) a wait for what must come may take: the bounds are sized for a plain machine,
     * where in a whole run some waits take 3 to 4 s of their 8 or 10, and CI on a loaded one ran about four times slower
     * throughout. A wait ends as soon as its condition holds, so the longer bound costs nothing when things work.
     */
    public static final int SLOW = 4;

    /** A bound for a wait that checks that something does not come: kept as given, where the waits take SLOW times theirs. */
    public static Duration notScaled(Duration bound) {
        return bound.dividedBy(SLOW);
    }

    /**
     * Runs the main looper (and lets background requests finish) until a screen is started, or
     * the time is up (SLOW times the timeout; null).
     */
    public static Intent waitForStartedActivity(Duration timeout) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + SLOW * timeout.toMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (null != started) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Runs the main looper until a toast is shown (a failed request reports through one).
     */
    static void waitForToast(Duration timeout) throws InterruptedException {
        long deadline = System.currentTimeMillis() + SLOW * timeout.toMillis();
        while (System.currentTimeMillis() < deadline && null == org.robolectric.shadows.ShadowToast.getLatestToast()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Signs in through the login screen, as a person would.
     */
    public static Intent signIn(String username, String password) throws Exception {
        ActivityController<? extends Activity> controller = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), LOGIN_ACTIVITY));
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        Intent next = waitForStartedActivity(Duration.ofSeconds(10));
        // the login screen finishes once signed in, and goes as on a device
        if (login.isFinishing()) {
            controller.pause().stop().destroy();
        }
        return next;
    }

    /**
     * Runs the services that the app started (Robolectric only records them) as the system does on
     * a device: each is created and handed its intent.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; null != (started = shadowOf(app).getNextStartedService()); ) {
            if (null != started.getComponent()) {
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName()), started)
                        .create().startCommand(0, 1);
            }
        }
    }

    /** Launches the screen that was started last (waiting for it, 8 s, SLOW times, at most). */
    public static Activity next() throws Exception {
        Intent started = waitForStartedActivity(Duration.ofSeconds(8));
        if (null == started) {
            throw new AssertionError("no screen was started");
        }
        return launch(started).get();
    }

    /**
     * Opens the chat with a colleague as a person does: "send message" on their profile. Returns the chat screen.
     */
    public static Activity openChatWith(Activity main, String name) throws Exception {
        openProfileOf(main, name).findViewById(R.id.tv_send_message).performClick();
        return next();
    }

    /** Opens the organisation tree as a person does: the contacts tab, the first organisation. */
    public static Activity openTree(Activity main) throws Exception {
        ((com.selnotro.atwork.modules.main.activity.MainActivity) main).selectTab("contact");
        android.view.ViewGroup organisations = main.findViewById(R.id.ll_container);
        waitUntil(() -> organisations.getChildCount() > 0);
        organisations.getChildAt(0).performClick();
        return next();
    }

    /** Opens a colleague's profile as a person does: the colleague's row in the organisation tree. */
    public static Activity openProfileOf(Activity main, String name) throws Exception {
        Activity tree = openTree(main);
        tapContact(tree.findViewById(R.id.rvEmployeeTree), name);
        return next();
    }

    /** Taps the row (the nearest view with a click listener) that holds this view, as a person taps a list row's text. */
    public static void tapRow(android.view.View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the row of a list of people (the tree, the people picker) with that title, once it shows. */
    public static void tapContact(androidx.recyclerview.widget.RecyclerView rows, String name) throws InterruptedException {
        contactRow(rows, name).performClick();
    }

    /** The drawn row of a list of people (a person, a department) with that title, once it shows. */
    public static android.view.View contactRow(androidx.recyclerview.widget.RecyclerView rows, String name) throws InterruptedException {
        // the row found is the one returned: the list may be filled again, its rows not yet laid out, before a second lookup
        android.view.View[] row = {null};
        waitUntil(() -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = 0 <= rowOf(rows, name) ? drawnRow(rows, rowOf(rows, name)) : null;
            row[0] = null == holder ? null : holder.itemView;
            return null != row[0];
        });
        if (null == row[0]) throw new AssertionError(name + " is not in the list");
        return row[0];
    }

    /** The holder of the row, scrolled to (null until it is laid out). */
    private static androidx.recyclerview.widget.RecyclerView.ViewHolder drawnRow(androidx.recyclerview.widget.RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position);
    }

    /** The position of the contact list's row with that title, or -1. */
    private static int rowOf(androidx.recyclerview.widget.RecyclerView rows, String title) {
        if (!(rows.getAdapter() instanceof com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter)) {
            return -1;
        }
        java.util.List<?> data = ((com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof com.selnotro.atwork.infrastructure.model.ContactModel
                    && title.equals(((com.selnotro.atwork.infrastructure.model.ContactModel) data.get(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An app of the organisation with one entry (a light app opening url, or with type NATIVE_APP
     * the mail entry) that the user has installed, beside those installed before: the Apps tab lists it once fetched.
     */
    public static void installApp(StandInServer server, String org, String userId, String appId, String name, String type, String url) {
        com.google.gson.JsonObject bundle = new com.google.gson.JsonObject();
        bundle.addProperty("bundle_id", appId + "-main");
        bundle.addProperty("type", type);
        bundle.addProperty("name", name);
        bundle.addProperty("init_url", url);
        com.google.gson.JsonArray bundles = new com.google.gson.JsonArray();
        bundles.add(bundle);
        com.google.gson.JsonObject app = new com.google.gson.JsonObject();
        app.addProperty("app_id", appId);
        app.addProperty("org_id", org);
        app.addProperty("name", name);
        app.add("bundles", bundles);
        server.getStore().table("apps").put(appId, app);
        @SuppressWarnings("unchecked") java.util.Map<String, java.util.Set<String>> installed = (java.util.Map<String, java.util.Set<String>>)
                server.getStore().table("installed_apps").computeIfAbsent(userId + "/" + org, key -> new java.util.HashMap<String, java.util.Set<String>>());
        installed.put(appId, new java.util.HashSet<>(java.util.Collections.singletonList(appId + "-main")));
    }

    /**
     * Signs in through the login screen, opens the main screen's Apps tab once the user's
     * organisations came, and taps the entry named name; gives the screen that the tap starts.
     */
    public static Intent openFromAppsTab(String username, String password, String name) throws Exception {
        Intent main = signIn(username, password);
        waitUntil(() -> !com.velbevan.db.service.repository.OrganizationRepository.getInstance().queryAllOrgCodeList().isEmpty());
        ActivityController<? extends Activity> controller = launch(main);
        com.selnotro.atwork.modules.main.activity.MainActivity screen = (com.selnotro.atwork.modules.main.activity.MainActivity) controller.get();
        try {
            screen.selectTab("app");
            android.view.View root = screen.getWindow().getDecorView();
            android.view.View entry = await(() -> findText(root, name));
            while (!entry.hasOnClickListeners()) {
                entry = (android.view.View) entry.getParent();
            }
            entry.performClick();
            return await(() -> shadowOf(screen).getNextStartedActivity());
        } finally {
            // the main screen is kept in a static until it is destroyed
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the main looper (letting background requests finish) until done holds or 8 s (SLOW times) pass.
     */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        waitUntil(Duration.ofSeconds(8), done);
    }

    /** The same, for work that takes longer (the time up, it returns). */
    public static void waitUntil(Duration timeout, java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + SLOW * timeout.toMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until result gives a value (10 s, SLOW times, at most) and returns it.
     */
    public static <T> @org.jetbrains.annotations.NotNull T await(java.util.function.Supplier<T> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + SLOW * 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer in time");
    }

    /**
     * The texts (or an empty field's hint) and icons shown on the screen that do not read against the plain colour or shape's fill behind
     * them (the nearest up their parents, the window's at last): a contrast under 2:1 (the light skin's secondary text gives 2.7:1,
     * colours left from another skin or mode about 1.5:1). A push button's word stands on the button's own surface, not judged here.
     */
    public static java.util.List<String> unreadable(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> found = new java.util.ArrayList<>();
        collectUnreadable(screen.getWindow().getDecorView(), found);
        return found;
    }

    /** The texts of a shown dialog that do not read (see unreadable). */
    public static java.util.List<String> unreadable(android.app.Dialog dialog) {
        java.util.List<String> found = new java.util.ArrayList<>();
        collectUnreadable(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collectUnreadable(android.view.View view, java.util.List<String> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView && !(view instanceof android.widget.Button && !(view instanceof android.widget.CompoundButton))) {
            android.widget.TextView text = (android.widget.TextView) view;
            if (0 < text.getText().length() && !reads(text.getCurrentTextColor(), view)) {
                found.add(text.getText().toString());
            } else if (0 == text.getText().length() && null != text.getHint() && 0 < text.getHint().length() && !reads(text.getCurrentHintTextColor(), view)) {
                found.add(text.getHint() + " (hint)");
            }
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() instanceof com.mikepenz.iconics.IconicsDrawable) {
            android.content.res.ColorStateList colour = ((com.mikepenz.iconics.IconicsDrawable) ((android.widget.ImageView) view).getDrawable()).getColorList();
            if (null != colour && !reads(colour.getDefaultColor(), view)) {
                found.add((null != view.getContentDescription() ? view.getContentDescription() : ((android.view.View) view.getParent()).getClass().getSimpleName()) + " icon");
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectUnreadable(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Whether a colour reads (2:1 or more) against the nearest opaque plain colour behind the view. */
    private static boolean reads(int colour, android.view.View view) {
        return 2 <= contrast(colour, view);
    }

    /** The contrast of a colour to the nearest opaque plain colour (or shape's fill) behind the view. */
    public static double contrast(int colour, android.view.View view) {
        android.view.View up = view;
        while (0xFF != android.graphics.Color.alpha(fill(up.getBackground()))) {
            up = (android.view.View) up.getParent();
        }
        int behind = fill(up.getBackground());
        double a = android.graphics.Color.luminance(colour) + 0.05;
        double b = android.graphics.Color.luminance(behind) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static int fill(android.graphics.drawable.Drawable background) {
        if (background instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) background).getColor();
        android.content.res.ColorStateList solid = background instanceof android.graphics.drawable.GradientDrawable ? ((android.graphics.drawable.GradientDrawable) background).getColor() : null;
        return null == solid ? 0 : solid.getDefaultColor();
    }

    /**
     * Opens My QR code, Status, Server setting and Select VPN by the Me tab's rows, each once its code or cards from
     * the server are in, and gives the texts on them that do not read (see unreadable), each after its row's name.
     */
    public static java.util.List<String> unreadableOnMeScreens(com.selnotro.atwork.modules.main.activity.MainActivity main) throws Exception {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (int row : new int[] {R.string.start_my_qrcode, R.string.work_status, R.string.start_api_setting, R.string.start_vpn}) {
            main.selectTab("me");
            tapRow(await(() -> findText(main.getWindow().getDecorView(), main.getString(row))));
            Activity screen = next();
            android.widget.TextView hint = screen.findViewById(R.id.tvHint);
            androidx.recyclerview.widget.RecyclerView cards = screen.findViewById(R.id.rvWorkStatus);
            waitUntil(() -> (null == hint || 0 < hint.length()) && (null == cards || 1 < cards.getChildCount()));
            unreadable(screen).forEach(text -> found.add(main.getString(row) + ": " + text));
        }
        return found;
    }

    /**
     * The view in view's tree that shows text (e.g. a dialog's button), or null.
     */
    public static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view's left edge within the list that holds it. */
    public static int leftIn(android.view.View list, android.view.View view) {
        return view == list ? 0 : view.getLeft() + leftIn(list, (android.view.View) view.getParent());
    }
}
