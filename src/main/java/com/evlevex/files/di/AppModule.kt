/*
 * Hilt module installed in the singleton component, so each of its three providers yields one
 * instance for the whole app.
 */
package com.evlevex.files.di

import com.evlevex.files.ui.getFilesdeepactivity.model.MainMenu
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun providesCoroutineScopeIO(): CoroutineScope {
        // Runs on the main dispatcher, and SupervisorJob stops one failing child from cancelling
        // the others.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }


    @Singleton
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Singleton
    @Provides
    fun providesArrayListMainMenu(): ArrayList<MainMenu> {
        // Every injection point gets this same mutable list.
        return arrayListOf()
    }




}
