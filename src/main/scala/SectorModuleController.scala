/*
 * Exposes sector operations over RPC: initRPC2 returns the configuration, the sector RPC name, the
 * RPC exchange and six entries, each binding a SectorController handler to its routing key. The
 * read, update, delete and create entries also carry the runtime class of an object such as
 * idReads or the Sector companion, while listing and count carry None.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.sector.domain.Sector
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.utils.CommonReadUtil.idReads
import play.api.Configuration
import play.api.libs.json.JsValue
import sector.SectorController

@Singleton
class SectorModuleController @Inject() (implicit sectorController: SectorController, configuration: Configuration)  extends RPC2 {
  /**
   * Each handler must fit the shape (JsValue, Map[String, Any], String, String) => String. No
   * entry sets AquaparcOptions.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = (configuration, REFERENCIAL_SECTOR_RPC, RoutingStore.RPC_EXCHANGE, List(
    (sectorController.getSector, SECTOR_READ, Some(idReads.getClass), None),
    (sectorController.getAll, SECTORS_ALL_READ, None, None),
    (sectorController.update, SECTOR_UPDATE, Some(sectorController.readUpdateSector.getClass), None),
    (sectorController.delete, SECTOR_DELETE, Some(idReads.getClass), None),
    (sectorController.create, SECTOR_CREATE, Some(Sector.getClass), None),
    (sectorController.getCount, SECTOR_COUNT, None, None)
  ))
}
