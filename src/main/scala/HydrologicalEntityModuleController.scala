/*
 * Binds the hydrological entity controller's operations to message routing keys for remote
 * procedure calls. Through initRPC2, required by RPC2, it returns the configuration, this
 * service's routing key, the RPC exchange name and a list of entries. Each entry pairs a
 * controller function with the routing key it answers, an optional class and optional
 * AquaparcOptions. Each function takes a JsValue, a Map[String, Any] and two Strings and returns a
 * String. Read-all and count routes carry no class. Single read, update, create, delete,
 * count-delete and replace carry the class of HydroEntity or of one of its members.
 */
import fr.aquasys.daeau.referentials.hydroEntity.HydroEntity
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import hydrologicalEntity.controller.HydrologicalEntityController
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue

/**
 * A single instance holds these bindings, and injection supplies the controller and configuration
 * as implicit constructor parameters.
 */
@Singleton
class HydrologicalEntityModuleController @Inject()(implicit hydrologicalEntityController: HydrologicalEntityController,
                                                   configuration: Configuration) extends RPC2 {
  /**
   * The returned tuple holds, in order: configuration, service routing key, exchange and entries.
   * No entry sets AquaparcOptions, and purge is the one data-changing route with no class
   * attached.
   */
  override def initRPC2(): (Configuration, String, String,
    Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, ReferencialRouting.REFERENCIAL_HYDROLOGICALENTITY_RPC, RoutingStore.RPC_EXCHANGE,
      Seq(
        (hydrologicalEntityController.getAll, ReferencialRouting.HYDROLOGICAL_ENTITY_ALL_READ, None, None),
        (hydrologicalEntityController.getCount, ReferencialRouting.HYDROLOGICAL_ENTITY_COUNT, None, None),
        (hydrologicalEntityController.getAllNatures, ReferencialRouting.HYDROLOGICAL_ENTITY_NATURE_ALL_READ, None, None),
        (hydrologicalEntityController.getAllStates, ReferencialRouting.HYDROLOGICAL_ENTITY_STATE_ALL_READ, None, None),
        (hydrologicalEntityController.getAllStatus, ReferencialRouting.HYDROLOGICAL_ENTITY_STATUS_ALL_READ, None, None),
        (hydrologicalEntityController.getAllStructures, ReferencialRouting.HYDROLOGICAL_ENTITY_STRUCTURE_ALL_READ, None, None),
        (hydrologicalEntityController.getAllTypes, ReferencialRouting.HYDROLOGICAL_ENTITY_TYPE_ALL_READ, None, None),
        (hydrologicalEntityController.get, ReferencialRouting.HYDROLOGICAL_ENTITY_READ, Some(HydroEntity.codeRead.getClass), None),
        (hydrologicalEntityController.update, ReferencialRouting.HYDROLOGICAL_ENTITY_UPDATE, Some(HydroEntity.getClass), None),
        (hydrologicalEntityController.create, ReferencialRouting.HYDROLOGICAL_ENTITY_CREATE, Some(HydroEntity.getClass), None),
        (hydrologicalEntityController.getCountDelete, ReferencialRouting.HYDROLOGICAL_ENTITY_COUNT_DELETE, Some(HydroEntity.codeRead.getClass), None),
        (hydrologicalEntityController.delete, ReferencialRouting.HYDROLOGICAL_ENTITY_DELETE, Some(HydroEntity.getClass), None),
        (hydrologicalEntityController.purge, ReferencialRouting.HYDROLOGICAL_ENTITY_PURGE, None, None),
        (hydrologicalEntityController.replace, ReferencialRouting.HYDROLOGICAL_ENTITY_REPLACE, Some(HydroEntity.replaceCodeRead.getClass), None)
      ))
}
