import fr.aquasys.daeau.referentials.zone.model.Zones
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import play.api.Configuration
import play.api.libs.json._
import zones.ZonesController

import javax.inject.{Inject, Singleton}

/**
 * One instance per injector, so the route table below is built from one controller and
 * configuration.
 */
@Singleton
class ZonesModuleController @Inject()(implicit zonesController: ZonesController, configuration: Configuration) extends RPC2 {
  /**
   * Each tuple pairs a handler with its routing key from ReferencialRouting, and every handler
   * passes its four arguments unchanged to ZonesController. The third element is the runtime class
   * of the value given, such as Zones.idRead.getClass, not of a zone model. Count and purge pass
   * None there. A new route needs its own tuple here and a matching controller method.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (
      configuration,
      REFERENCIAL_ZONES_RPC,
      RoutingStore.RPC_EXCHANGE,
      Seq(
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.get(message, headers, module, user), ZONE_READ, Some(Zones.idRead.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.getByTerritory(message, headers, module, user), ZONE_TERRITORY_READ, Some(Zones.idRead.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.getCount(message, headers, module, user), ZONE_COUNT, None, None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.getAll(message, headers, module, user), ZONE_ALL_READ, Some(Zones.idsRead.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.create(message, headers, module, user), ZONE_CREATE, Some(Zones.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.update(message, headers, module, user), ZONE_UPDATE, Some(Zones.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.deleteMultiple(message, headers, module, user), ZONE_DELETE, Some(Zones.seqIdRead.getClass), None),
        ((message: JsValue, headers: Map[String, Any], module: String, user: String) =>
          zonesController.purge(message, headers, module, user), ZONE_PURGE, None, None)
      )
  )
}
