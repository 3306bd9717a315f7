/*
 * Starts Koin once per process, before any activity runs, with one shared PreferenceManager and
 * ProjectManager and a new view model each time one is asked for.
 */
package rest.dahlia

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import rest.dahlia.domain.manager.PreferenceManager
import rest.dahlia.domain.manager.ProjectManager
import rest.dahlia.ui.screens.create.viewmodel.CreateViewModel
import rest.dahlia.ui.screens.home.viewmodel.HomeViewModel

class DahliaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Starting Koin while it is already running fails, so only one start may happen per
        // process.
        startKoin {
            androidContext(this@DahliaApplication)
            modules(
                module {
                    // get() is filled with the Context registered by androidContext above.
                    single { PreferenceManager(get()) }
                    single { ProjectManager() }
                    factory { HomeViewModel(get()) }
                    // The Create screen hands its project type on as the parameter.
                    factory { CreateViewModel(get(), it.get()) }
                },
            )
        }
    }
}
