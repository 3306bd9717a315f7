/*
 * Runs the real MainActivity under Robolectric. Each test writes .dlp files into the same
 * shared-storage folder that ProjectManager reads, then launches the activity. It then acts on the
 * Compose tree and checks the screen, the files written and a freshly made PreferenceManager. The
 * compose rule has no activity of its own and finds the one the scenario starts.
 */
package rest.dahlia

import android.app.AppOpsManager
import android.app.Application
import android.os.Environment
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rest.dahlia.domain.dto.Method
import rest.dahlia.domain.dto.ProjectConfig as DTOProjectConfig
import rest.dahlia.domain.manager.PreferenceManager
import rest.dahlia.domain.manager.Theme
import rest.dahlia.domain.models.Project
import rest.dahlia.domain.models.ProjectConfig
import rest.dahlia.domain.models.Request
import rest.dahlia.domain.models.SemVer

/**
 * Each job as a new user meets it, from MainActivity's start.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the folder exists whenever a test touches it, at the path ProjectManager uses.
     */
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Dahlia").apply { mkdirs() }

    /**
     * Set by start; every test calls start, directly or through pickDarkInTheThemeDialog, so close
     * can rely on it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    // Closing the activity lets Voyager drop its screen models, which outlive a test otherwise.
    @After
    fun close() {
        scenario.close()
        // The next test's Application starts Koin again, which fails while one is still running.
        stopKoin()
    }

    /**
     * Strings come from resources, so the tests follow the app's wording.
     */
    private fun text(id: Int) = app.getString(id)

    // All-files access is the app op MANAGE_EXTERNAL_STORAGE, which Robolectric allows at first.
    private fun setStorageAccess(mode: Int) = app.getSystemService(AppOpsManager::class.java)!!.setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode,
    )

    private fun start() = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /**
     * Writes an archive straight through Project.save, skipping the UI, and returns its File so a
     * test can change its modified time; the version defaults to 1.0.0.
     */
    private fun archive(name: String, vararg requests: Request, version: SemVer = SemVer(1, 0, 0)) =
        Project(File(folder, "$name.dlp"), ProjectConfig(DTOProjectConfig(name)), requests.toList(), version = version)
            .save().file

    private fun createFrom(button: Int, name: String) {
        // The FAB is matched in the unmerged tree, where its label is a node of its own.
        compose.onNodeWithText(text(R.string.create), useUnmergedTree = true).performClick()
        compose.onNode(hasText(text(button)) and hasClickAction()).performClick()
        // The name field is found as a clickable node with exactly empty text, so it must be the
        // only such node when the screen opens.
        compose.onNode(hasText("") and hasClickAction()).performTextInput(name)
        compose.onNode(hasText(text(R.string.create_project)) and hasClickAction()).performClick()
        // Lets navigation and the file write finish before the test asserts.
        compose.waitForIdle()
    }

    @Test
    fun startsToTheProjectsScreen() {
        start()
        compose.onNodeWithText(text(R.string.projects)).assertIsDisplayed()
    }

    @Test
    fun homeListsArchivesNewestFirstWithRequestCountsAndLeavesOutUnsupportedOnes() {
        // 1,000,000 ms against 2,000,000 ms makes New the newer file, so its card must sit higher.
        archive("Old", Request("a")).setLastModified(1_000_000)
        archive("New", Request("a"), Request("b"), Request("c")).setLastModified(2_000_000)
        // Major version 2 makes this an archive the app leaves out.
        archive("Future", version = SemVer(2, 0, 0))
        start()
        val newTop = compose.onNodeWithText("New").fetchSemanticsNode().boundsInRoot.top
        val oldTop = compose.onNodeWithText("Old").fetchSemanticsNode().boundsInRoot.top
        assertTrue(newTop < oldTop)
        // One request gives the singular "1 request", and three give the plural.
        compose.onNodeWithText("1 request").assertIsDisplayed()
        compose.onNodeWithText("3 requests").assertIsDisplayed()
        compose.onNodeWithText("Future").assertDoesNotExist()
    }

    @Test
    fun withoutAccessAskForItOpensSettingsAndLoadsOnceGranted() {
        archive("Kept")
        // Access is denied before launch, so the dialog shows and nothing is loaded.
        setStorageAccess(AppOpsManager.MODE_ERRORED)
        start()
        compose.onNodeWithText(text(R.string.permissions_grant_title)).assertIsDisplayed()
        compose.onNodeWithText("Kept").assertDoesNotExist()
        compose.onNodeWithText(text(R.string.action_open_settings)).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.action)
        // The package name follows the package: scheme that the dialog builds.
        assertEquals("package:rest.dahlia", intent.dataString)

        setStorageAccess(AppOpsManager.MODE_ALLOWED)
        // Pausing and then resuming fires ON_RESUME, as coming back from settings would, so the
        // dialog checks access again.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.onNodeWithText(text(R.string.permissions_grant_title)).assertDoesNotExist()
        compose.onNodeWithText("Kept").assertIsDisplayed()
    }

    @Test
    fun longPressOnACardShowsTheFileName() {
        archive("Shop")
        start()
        compose.onNodeWithText("Shop").performTouchInput { longClick() }
        // The toast shows the file name, not the project's name.
        assertEquals("Shop.dlp", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun createOpensTheSheetAndDismissingClosesIt() {
        start()
        compose.onNodeWithText(text(R.string.create), useUnmergedTree = true).performClick()
        compose.onNodeWithText(text(R.string.new_request)).assertIsDisplayed()
        // Back goes to the sheet's onDismiss, which must close it.
        Espresso.pressBack()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.new_request)).assertDoesNotExist()
    }

    @Test
    fun newProjectWritesTheArchiveOpensItAndHomeListsIt() {
        start()
        createFrom(R.string.new_project, "Shop")
        assertTrue(File(folder, "Shop.dlp").isFile)
        // The default type needs no second save inside createProject.
        assertEquals(Project.Type.NORMAL, Project.fromFile(File(folder, "Shop.dlp")).config.type)
        // Creating a project opens it, and the project's title is its name.
        compose.onNodeWithText("Shop").assertIsDisplayed()
        compose.onNodeWithContentDescription(text(R.string.back)).performClick()
        compose.onNodeWithText(text(R.string.projects)).assertIsDisplayed()
        // Home lists the project after going back, with no requests yet.
        compose.onNodeWithText("0 requests").assertIsDisplayed()
    }

    @Test
    fun aBlankNameCreatesNothing() {
        start()
        // Two spaces count as blank: no file appears and the create screen stays open.
        createFrom(R.string.new_project, "  ")
        assertEquals(0, folder.listFiles()!!.size)
        compose.onNodeWithContentDescription(text(R.string.go_back)).assertIsDisplayed()
    }

    @Test
    fun theCreateBackArrowGoesBackToTheProjects() {
        start()
        compose.onNodeWithText(text(R.string.create), useUnmergedTree = true).performClick()
        compose.onNode(hasText(text(R.string.new_project)) and hasClickAction()).performClick()
        compose.waitForIdle()
        // With the clock paused, advancing 100 ms catches the screen change midway.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription(text(R.string.go_back)).performClick()
        compose.mainClock.advanceTimeBy(100)
        // Going back, the projects slide in from the left; a newly opened screen comes from the right.
        assertTrue(compose.onNodeWithText(text(R.string.projects)).fetchSemanticsNode().positionInRoot.x < 0)
    }

    @Test
    fun newRequestSavesTheRequestType() {
        start()
        createFrom(R.string.new_request, "Ping")
        // REQUEST differs from the default type, so this checks the second save in createProject.
        assertEquals(Project.Type.REQUEST, Project.fromFile(File(folder, "Ping.dlp")).config.type)
    }

    @Test
    fun aProjectShowsItsRequests() {
        // The first request keeps the default GET method.
        archive("Shop", Request("List users"), Request("Remove user", Method.DELETE))
        start()
        compose.onNodeWithText("Shop").performClick()
        compose.onNodeWithText("List users").assertIsDisplayed()
        compose.onNodeWithText("Remove user").assertIsDisplayed()
        // Icons are found by their method names, used as content descriptions.
        compose.onNodeWithContentDescription("GET").assertIsDisplayed()
        compose.onNodeWithContentDescription("DELETE").assertIsDisplayed()
    }

    private fun openSettings() {
        compose.onNodeWithContentDescription(text(R.string.settings)).performClick()
        // Seeing the theme row confirms that the settings screen opened.
        compose.onNodeWithText(text(R.string.settings_appearance_theme)).assertIsDisplayed()
    }

    @Test
    fun settingsOpensAndItsBackArrowReturns() {
        start()
        openSettings()
        compose.onNodeWithContentDescription(text(R.string.back)).performClick()
        compose.onNodeWithText(text(R.string.projects)).assertIsDisplayed()
    }

    private fun pickDarkInTheThemeDialog() {
        start()
        openSettings()
        // The theme row shows the saved theme, SYSTEM at first; tapping it opens the dialog, and
        // then Dark is picked but not yet confirmed.
        compose.onNodeWithText(text(R.string.theme_system)).performClick()
        compose.onNodeWithText(text(R.string.theme_dark)).performClick()
    }

    @Test
    fun choosingDarkSavesItAndTheAppTurnsDark() {
        pickDarkInTheThemeDialog()
        compose.onNodeWithText(text(R.string.action_confirm)).performClick()
        // The row now shows Dark, and a fresh PreferenceManager proves the choice was stored, not
        // just held in state.
        compose.onNodeWithText(text(R.string.theme_dark)).assertIsDisplayed()
        assertEquals(Theme.DARK, PreferenceManager(app).theme)
        scenario.onActivity {
            // isAppearanceLightStatusBars is false under a dark theme, so this checks that the
            // theme reached the window.
            assertFalse(WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars)
        }
    }

    @Test
    fun leavingTheThemeDialogWithoutConfirmChangesNothing() {
        pickDarkInTheThemeDialog()
        // Back leaves through onDismissRequest, so Dark is never saved.
        Espresso.pressBack()
        compose.onNodeWithText(text(R.string.theme_system)).assertIsDisplayed()
        assertEquals(Theme.SYSTEM, PreferenceManager(app).theme)
    }

    @Test
    fun theSwitchSavesDynamicColorsOffAndOn() {
        start()
        openSettings()
        compose.onNodeWithText(text(R.string.settings_appearance_dynamic_colors)).performClick()
        // The switch starts on, so the first tap turns it off, and each tap is stored at once.
        assertFalse(PreferenceManager(app).dynamicColor)
        compose.onNodeWithText(text(R.string.settings_appearance_dynamic_colors)).performClick()
        assertTrue(PreferenceManager(app).dynamicColor)
    }
}
