package unnamed;

/**
 * The startup work that runs once the main page is shown: the app start task, here as the module
 * that AppInitializer3.initVoiceModules adds.
 */
public class ExtraModule extends AppStartupTask {
}
