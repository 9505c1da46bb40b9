/*
 * Guice module that binds the referential controller, each referential RPC controller, the job
 * controller and the ping controller. All are bound as eager singletons, so each one is built, and
 * its constructor runs, when the injector starts rather than on first request. Play picks up a
 * class named Module in the root package by default.
 */
import com.google.inject.AbstractModule
import ping.PingController

class Module extends AbstractModule {

  /**
   * Without asEagerSingleton, a controller that no other class asks for would not be constructed
   * until something requested it. asEagerSingleton also makes each binding one shared instance.
   */
  override def configure() = {
    bind(classOf[ReferencialController]).asEagerSingleton()
    bind(classOf[ActivityModuleController]).asEagerSingleton()
    bind(classOf[AgriModuleController]).asEagerSingleton()
    bind(classOf[AquiferModuleController]).asEagerSingleton()
    bind(classOf[CityModuleController]).asEagerSingleton()
    bind(classOf[ContactsModuleController]).asEagerSingleton()
    bind(classOf[ContributorsModuleController]).asEagerSingleton()
    bind(classOf[CountryModuleController]).asEagerSingleton()
    bind(classOf[CulturesModuleController]).asEagerSingleton()
    bind(classOf[DriveModesModuleController]).asEagerSingleton()
    bind(classOf[FractionModuleController]).asEagerSingleton()
    bind(classOf[HydrologicalEntityModuleController]).asEagerSingleton()
    bind(classOf[IndicatorsModuleController]).asEagerSingleton()
    bind(classOf[ManagementUnitsModuleController]).asEagerSingleton()
    bind(classOf[MethodModuleController]).asEagerSingleton()
    bind(classOf[NetworkModuleController]).asEagerSingleton()
    bind(classOf[ParametersModuleController]).asEagerSingleton()
    bind(classOf[ResourceModuleController]).asEagerSingleton()
    bind(classOf[RotationRulesModuleController]).asEagerSingleton()
    bind(classOf[SandreModuleController]).asEagerSingleton()
    bind(classOf[SectorModuleController]).asEagerSingleton()
    bind(classOf[SupportModuleController]).asEagerSingleton()
    bind(classOf[TaxonModuleController]).asEagerSingleton()
    bind(classOf[UnitModuleController]).asEagerSingleton()
    bind(classOf[WatermassModuleController]).asEagerSingleton()
    bind(classOf[WatershedModuleController]).asEagerSingleton()
    bind(classOf[ZonesModuleController]).asEagerSingleton()
    bind(classOf[ReferencialJobController]).asEagerSingleton()
    // PingController is imported from the ping package; the other controllers are referenced
    // without an import.
    bind(classOf[PingController]).asEagerSingleton()
  }
}
