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
   * Each tuple pairs a ZonesController handler with its routing key from ReferencialRouting. The
   * third element is the runtime class of the value given, such as Zones.idRead.getClass, not of a
   * zone model. Count and purge pass None there. A new route needs its own tuple here and a
   * matching controller method.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (
      configuration,
      REFERENCIAL_ZONES_RPC,
      RoutingStore.RPC_EXCHANGE,
      Seq(
        (zonesController.get, ZONE_READ, Some(Zones.idRead.getClass), None),
        (zonesController.getByTerritory, ZONE_TERRITORY_READ, Some(Zones.idRead.getClass), None),
        (zonesController.getCount, ZONE_COUNT, None, None),
        (zonesController.getAll, ZONE_ALL_READ, Some(Zones.idsRead.getClass), None),
        (zonesController.create, ZONE_CREATE, Some(Zones.getClass), None),
        (zonesController.update, ZONE_UPDATE, Some(Zones.getClass), None),
        (zonesController.deleteMultiple, ZONE_DELETE, Some(Zones.seqIdRead.getClass), None),
        (zonesController.purge, ZONE_PURGE, None, None)
      )
  )
}
