package unnamed;

/**
 * The startup work that runs once the main page is shown: the app start task, here as the module
 * that AppModuleInitializer.initVoiceModules adds.
 */
public class ExtraModule extends AppStartupTask {
}
