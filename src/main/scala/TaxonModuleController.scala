/*
 * Exposes the taxon referential over RPC through an explicit route table rather than a routes
 * helper. Each TaxonController handler gets its own routing key, and this covers synchronisation,
 * CSV and XML imports, replacement and delete counting as well as the usual reads and writes.
 */
import city.model.CityFile
import fr.aquasys.daeau.referentials.taxon.model.Taxon
import fr.aquasys.rabbitmq.api.RoutingStore._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue
import sandre.model.ReferentialSandreCode
import taxon.TaxonController

@Singleton
class TaxonModuleController @Inject()(implicit taxonController: TaxonController, configuration: Configuration) extends RPC2 {
  /**
   * Each entry has four parts. The first is a handler that takes the message, headers, module and
   * user and returns the reply string. The second is its routing key. The third is an optional
   * Class, taken with getClass from the reader or model object the handler expects, and None for
   * getAll and count. The last is always None for AquaparcOptions.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = (
    configuration,
    REFERENCIAL_TAXON_RPC,
    RPC_EXCHANGE,
    Seq((taxonController.getAll, TAXON_ALL_READ, None, None),
      (taxonController.synchronise, REFERENTIAL_SYNCHRONISE_TAXON, Some(ReferentialSandreCode.fieldUserReads.getClass), None),
      (taxonController.uploadCSV, TAXON_IMPORT_CSV, Some(CityFile.getClass), None),
      (taxonController.uploadXML, TAXON_IMPORT_XML, Some(CityFile.getClass), None),
      (taxonController.get, TAXON_READ, Some(Taxon.readCode.getClass), None),
      (taxonController.create, TAXON_CREATE, Some(Taxon.getClass), None),
      (taxonController.update, TAXON_UPDATE, Some(Taxon.getClass), None),
      (taxonController.replace, TAXON_REPLACE, Some(taxonController.replaceCodeRead.getClass), None),
      (taxonController.getCountDelete, TAXON_COUNT_DELETE, Some(Taxon.readCode.getClass), None),
      (taxonController.delete, TAXON_DELETE, Some(Taxon.readCode.getClass), None),
      (taxonController.count, TAXON_COUNT, None, None))
  )
}
